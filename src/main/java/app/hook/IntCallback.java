/*
 * Adapts an int callback into a keyed update on a StateHolder, building a FieldCopyOperator from
 * the value with an operation code chosen by kind.
 */
package app.hook;

import java.util.function.IntConsumer;

public final class IntCallback implements IntConsumer {
    public final int kind;
    public final StateHolder target;
    public final String key;
    public final CallbackHolder callback;

    public IntCallback(StateHolder target, String key, CallbackHolder callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void accept(int value) {
        // Kinds map to operator codes 0→3, 1→4, 2→0, 3→2, and any other kind to 1. Only kind 2
        // passes true as the update flag.
        switch (kind) {
            case 0 -> {
                FieldCopyOperator op = new app.hook.FieldCopyOperator(value, 3);
                target.update(key, op, false, callback);
            }
            case 1 -> {
                FieldCopyOperator op = new app.hook.FieldCopyOperator(value, 4);
                target.update(key, op, false, callback);
            }
            case 2 -> {
                FieldCopyOperator op = new app.hook.FieldCopyOperator(value, 0);
                target.update(key, op, true, callback);
            }
            case 3 -> {
                FieldCopyOperator op = new app.hook.FieldCopyOperator(value, 2);
                target.update(key, op, false, callback);
            }
            default -> {
                FieldCopyOperator op = new app.hook.FieldCopyOperator(value, 1);
                target.update(key, op, false, callback);
            }
        }
    }
}
