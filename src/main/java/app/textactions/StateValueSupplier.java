/*
 * A Function0 adapter over a MutableState; kind decides what the state holds and what invoke does
 * with it. Kinds 0 to 2 return LayoutCoordinates that must not be null. Kinds 3 to 5 run an
 * optional stored callback. Kind 6 wraps a stored function in a ValueSetter, and kind 7 calls a
 * stored supplier for a ValueState. Any higher kind returns the stored Boolean.
 */
package app.textactions;

import composition.MutableState;
import errors.ErrorLog;
import kotlin.KotlinNothingValueException;
import functions.Function0;
import functions.Function1;
import layout.LayoutCoordinates;
import runtime.UnitResult;
import values.ValueSetter;
import values.ValueState;

public final class StateValueSupplier implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateValueSupplier(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                // Null is treated as a failed precondition. The message is reported, then
                // KotlinNothingValueException is thrown instead of returning null.
                if (value == null) {
                    ErrorLog.report("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 1: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                if (value == null) {
                    ErrorLog.report("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 2: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                if (value == null) {
                    ErrorLog.report("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 3: {
                Function0 callback = (Function0) this.state.getValue();
                // A null callback is skipped, so calling invoke before one is stored does nothing
                // and still returns Unit.
                if (callback != null) {
                    callback.invoke();
                }
                return UnitResult.INSTANCE;
            }
            case 4: {
                Function0 callback = (Function0) this.state.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                return UnitResult.INSTANCE;
            }
            case 5: {
                Function0 callback = (Function0) this.state.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                return UnitResult.INSTANCE;
            }
            case 6:
                // Each call creates a new ValueSetter around whatever function the state holds at
                // that moment.
                return new ValueSetter((Function1) this.state.getValue());
            case 7:
                // Here the state must hold a Function0; its result is cast to ValueState.
                return (ValueState) ((Function0) this.state.getValue()).invoke();
            default:
                // Any kind above 7 reads the state as a Boolean.
                return (Boolean) this.state.getValue();
        }
    }
}
