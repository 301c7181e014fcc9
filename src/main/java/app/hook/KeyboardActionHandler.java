/*
 * Compose keyboard-action callback: when invoked with a KeyboardActionScope receiver, it passes
 * the stored Visibility to the holder's update method and returns Unit. Both kind branches do
 * exactly the same work.
 */
package app.hook;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Compose keyboard action handler. */
public final class KeyboardActionHandler implements Function1 {

    /**
     * Selects a switch branch, but every value behaves the same.
     */
    public final int kind;
    public final ContentHolder target;
    public final Visibility argument;

    public KeyboardActionHandler(ContentHolder target, Visibility argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0:
                // Throws if the receiver is null, and the cast fails for any other receiver type.
                Intrinsics.checkNotNullParameter((KeyboardActionScope) receiver, "$this$KeyboardActions");
                {
                    target.update(argument);
                    return Unit.INSTANCE;
                }

            default:
                Intrinsics.checkNotNullParameter((KeyboardActionScope) receiver, "$this$KeyboardActions");
                {
                    target.update(argument);
                    return Unit.INSTANCE;
                }
        }
    }
}
