/*
 * Routes an intercepted call to ViewRegistry.dispatch, together with the current registry and the
 * held ReflectiveViewReader, and returns what dispatch returns.
 */
package app.hook;

import io.github.libxposed.api.XposedInterface;

public final class HookInterceptor3 implements XposedInterface.Hooker {
    public final int kind;

    public final ReflectiveViewReader module;


    public HookInterceptor3(ReflectiveViewReader module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        // Both branches make the same call, so every kind value behaves identically.
        switch (this.kind) {
            case 0: {
                ReflectiveViewReader module = this.module;
                return ViewRegistry.dispatch(chain, ViewRegistry.current(), module);
            }
            default: {
                ReflectiveViewReader module2 = this.module;
                return ViewRegistry.dispatch(chain, ViewRegistry.current(), module2);
            }
        }
    }
}
