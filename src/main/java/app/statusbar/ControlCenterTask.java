/*
 * Holds one of two deferred control-center actions, chosen by kind. Kind 0 releases the target
 * tile by calling its destroy method reflectively. Any other kind calls distributeTiles(false) on
 * the target, but only while the target is still the object stored in
 * ControlCenterHooks.compactPairRefreshTarget and a compact pair is active. Failures are logged at
 * level 5 and are not rethrown.
 */
package app.statusbar;

import java.lang.reflect.Method;

public final class ControlCenterTask implements Runnable {
    public final int kind;
    public final Object target;

    public ControlCenterTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Object tile = this.target;
                try {
                    FusionConfigUtils.invokeMethod(tile, "destroy", new Object[0]);
                    return;
                } catch (NoSuchMethodException ignored) {
                    // A tile with no destroy method has nothing to release, so this case is not
                    // logged.
                    return;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    ControlCenterHooks.log(5, "Application tile release failed", e);
                    return;
                }
            default:
                // The identity check skips tasks that were queued for an earlier refresh target
                // which has since been replaced.
                if (this.target == ControlCenterHooks.compactPairRefreshTarget.get() && ControlCenterHooks.activeCompactPair != null) {
                    try {
                        Method method = ReflectUtils.findMethodExact(this.target.getClass(), "distributeTiles", new Class[]{Boolean.TYPE}, true);
                        // A null method means the target's class has no distributeTiles(boolean),
                        // so the task does nothing.
                        if (method != null) {
                            method.invoke(this.target, Boolean.FALSE);
                        }
                        return;
                    } catch (Throwable error) {
                        ControlCenterHooks.log(5, "control-center compact pair tile refresh failed", error);
                        return;
                    }
                }
                return;
        }
    }
}
