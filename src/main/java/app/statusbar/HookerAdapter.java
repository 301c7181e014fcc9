/*
 * Adapts the binder to an Xposed Hooker: each interception hands the chain, the current
 * HookSupport.isHideHomeWarnings() value and the binder to HookSupport.afterHome and returns its
 * result.
 */
package app.statusbar;

import io.github.libxposed.api.XposedInterface;

public final class HookerAdapter implements XposedInterface.Hooker {
    public final int kind;
    public final ReflectiveViewBinder binder;

    public HookerAdapter(ReflectiveViewBinder reflectiveViewBinder, int i) {
        this.kind = i;
        this.binder = reflectiveViewBinder;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.kind) {
            case 0:
                return HookSupport.afterHome(chain, HookSupport.isHideHomeWarnings(), this.binder);
            default:
                return HookSupport.afterHome(chain, HookSupport.isHideHomeWarnings(), this.binder);
        }
    }
}
