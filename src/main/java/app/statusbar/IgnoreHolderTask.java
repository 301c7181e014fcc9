/*
 * Pushes one of three stored flags from an IgnoreHolderState onto its target object through
 * reflection, choosing the setter by kind: 0 for alpha, 1 for scale, any other value for
 * translation. Each branch wraps the flag in a one-element argument array and calls
 * ReflectionHelper.invokeMethod by method name. If the target lacks that setter, nothing happens,
 * while any other reflective failure propagates out of run.
 */
package app.statusbar;

import java.util.WeakHashMap;

public final class IgnoreHolderTask implements ThrowingRunnable2 {
    /**
     * Selects the flag and setter; values other than 0 and 1 fall through to translation.
     */
    public final int kind;
    public final IgnoreHolderState holder;

    public IgnoreHolderTask(IgnoreHolderState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() throws ReflectiveOperationException {
        switch (this.kind) {
            case 0: {
                IgnoreHolderState ignoreHolderState = this.holder;
                Object obj = ignoreHolderState.target;
                Object[] args = {ignoreHolderState.ignoreAlpha};
                WeakHashMap entries = ReflectUtils.classHandles;
                try {
                    // The method is looked up by name at runtime, so an absent setter shows up
                    // only as the NoSuchMethodException caught below.
                    ReflectionHelper.invokeMethod(obj, "setIgnoreHolderAlpha", args);
                } catch (NoSuchMethodException ignored) {
                    // A missing setter is ignored.
                }
                return;
            }
            case 1: {
                IgnoreHolderState ignoreHolderState2 = this.holder;
                Object obj2 = ignoreHolderState2.target;
                Object[] args2 = {ignoreHolderState2.ignoreScale};
                WeakHashMap entries2 = ReflectUtils.classHandles;
                try {
                    ReflectionHelper.invokeMethod(obj2, "setIgnoreHolderScale", args2);
                } catch (NoSuchMethodException ignored) {
                    // A missing setter is ignored.
                }
                return;
            }
            // Example: kind 2 or -1 both land here and set translation.
            default: {
                IgnoreHolderState ignoreHolderState3 = this.holder;
                Object obj3 = ignoreHolderState3.target;
                Object[] args3 = {ignoreHolderState3.ignoreTranslation};
                WeakHashMap entries3 = ReflectUtils.classHandles;
                try {
                    ReflectionHelper.invokeMethod(obj3, "setIgnoreHolderTranslation", args3);
                } catch (NoSuchMethodException ignored) {
                    // A missing setter is ignored.
                }
                return;
            }
        }
    }
}
