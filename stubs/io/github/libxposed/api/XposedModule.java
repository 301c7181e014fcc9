// Stand-in for io.github.libxposed.api.XposedModule (the module entry base class).
package io.github.libxposed.api;

import java.lang.reflect.Executable;

/**
 * Base of a module's entry class. The framework creates the entry class with its own
 * XposedInterface and the load param; every XposedInterface call is handed on to that base.
 */
public abstract class XposedModule implements XposedInterface, XposedModuleInterface {
    private final XposedInterface base;

    public XposedModule(XposedInterface base, ModuleLoadedParam param) {
        if (base == null) {
            throw new NullPointerException("base");
        }
        this.base = base;
    }

    @Override
    public final HookBuilder hook(Executable origin) {
        return base.hook(origin);
    }

    @Override
    public final boolean deoptimize(Executable executable) {
        return base.deoptimize(executable);
    }

    @Override
    public final void log(int priority, String tag, String msg) {
        base.log(priority, tag, msg);
    }

    @Override
    public final void log(int priority, String tag, String msg, Throwable tr) {
        base.log(priority, tag, msg, tr);
    }
}
