// Stand-in for io.github.libxposed.api.XposedInterface (the framework's API, libxposed 101 style).
package io.github.libxposed.api;

import java.lang.reflect.Executable;
import java.util.List;

/** What the framework offers a module: hooks, deoptimization and logging. */
public interface XposedInterface {

    /** Hooks the method or constructor; the hook is installed by the builder's intercept. */
    HookBuilder hook(Executable origin);

    /** Asks the runtime to run the executable interpreted, so that inlined callers see hooks. */
    boolean deoptimize(Executable executable);

    /** Writes a line to the framework's log; priority as android.util.Log. */
    void log(int priority, String tag, String msg);

    /** Writes a line with a throwable to the framework's log. */
    void log(int priority, String tag, String msg, Throwable tr);

    /** What happens when a hooker throws. */
    enum ExceptionMode {
        /** The hooker's exception reaches the caller. */
        DEFAULT,
        /** The hooker's exception is logged and the original runs as if unhooked. */
        PROTECTIVE
    }

    /** Builds one hook: id and exception mode, then intercept installs it. */
    interface HookBuilder {
        HookBuilder setId(String id);

        HookBuilder setExceptionMode(ExceptionMode mode);

        /** Installs the hook with this hooker; null when the framework could not install it. */
        HookHandle intercept(Hooker hooker);
    }

    /** An installed hook. */
    interface HookHandle {
    }

    /** Runs around a hooked call; returns the call's result. */
    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    /** One hooked call as a hooker sees it. */
    interface Chain {
        /**
         * Runs the rest of the chain (the next hooker, or the original) with the current arguments.
         * Declares no checked exception, as the callers use it: the framework rethrows the
         * original's exceptions unchanged.
         */
        Object proceed();

        /** Runs the rest of the chain with these arguments. */
        Object proceed(Object[] args);

        /** The receiver, or null for a static method. */
        Object getThisObject();

        /** The call's arguments. */
        List<Object> getArgs();

        Object getArg(int index);

        Executable getExecutable();
    }
}
