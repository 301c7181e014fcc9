/*
 * A Function1 adapter around a MutableState, chosen by kind. Kinds 0 to 2 store incoming
 * LayoutCoordinates in the state. Every other kind treats the state as holding a Function1 and
 * passes the argument to it: a Float for kinds 3 and 4, an Offset for the rest.
 */
package app.textactions;

import composition.MutableState;
import functions.Function1;
import geometry.Offset;
import layout.LayoutCoordinates;
import runtime.UnitResult;

public final class StateValueSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateValueSetter(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object data) {
        switch (kind) {
            case 0:
                this.state.setValue((LayoutCoordinates) data);
                return UnitResult.INSTANCE;
            case 1:
                this.state.setValue((LayoutCoordinates) data);
                return UnitResult.INSTANCE;
            case 2:
                this.state.setValue((LayoutCoordinates) data);
                return UnitResult.INSTANCE;
            // Kinds 3 and 5 and above call the stored function, drop its result and return Unit.
            case 3: {
                Float value = (Float) data;
                ((Function1) this.state.getValue()).invoke(value);
                return UnitResult.INSTANCE;
            }
            case 4: {
                Float value = (Float) data;
                // Kind 4 returns the function's result as a float, so that result must be a
                // Number. For example, an Integer 2 comes back as 2.0f.
                return ((Number) ((Function1) this.state.getValue()).invoke(value)).floatValue();
            }
            default: {
                Offset offset = (Offset) data;
                ((Function1) this.state.getValue()).invoke(offset);
                return UnitResult.INSTANCE;
            }
        }
    }
}
