package com.xtjm.fusionstatusbar;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The example host's side of the framework: records each hook (executable, id, exception mode,
 * hooker) and each log line, and runs a hooked call through its hookers and then the original.
 */
public class ExampleXposedInterface implements XposedInterface {
    /** One installed hook. */
    public static final class Hook implements HookHandle {
        public final Executable executable;
        public String id;
        public ExceptionMode mode = ExceptionMode.DEFAULT;
        public Hooker hooker;

        Hook(Executable executable) {
            this.executable = executable;
        }
    }

    public final List<Hook> hooks = new ArrayList<>();
    public final List<Executable> deoptimized = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();

    @Override
    public HookBuilder hook(Executable origin) {
        if (origin == null) {
            throw new NullPointerException("origin");
        }
        Hook hook = new Hook(origin);
        return new HookBuilder() {
            @Override
            public HookBuilder setId(String id) {
                hook.id = id;
                return this;
            }

            @Override
            public HookBuilder setExceptionMode(ExceptionMode mode) {
                hook.mode = mode;
                return this;
            }

            @Override
            public HookHandle intercept(Hooker hooker) {
                hook.hooker = hooker;
                synchronized (hooks) {
                    hooks.add(hook);
                }
                return hook;
            }
        };
    }

    @Override
    public boolean deoptimize(Executable executable) {
        deoptimized.add(executable);
        return true;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        log(priority, tag, msg, null);
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        String letter = priority >= 2 && priority <= 7 ? String.valueOf("VDIWEA".charAt(priority - 2)) : String.valueOf(priority);
        synchronized (logs) {
            logs.add(letter + "/" + tag + ": " + msg + (tr == null ? "" : " (" + tr + ")"));
        }
    }

    /** The hooks on this executable, in the order they were installed. */
    public List<Hook> hooksOf(Executable executable) {
        List<Hook> found = new ArrayList<>();
        synchronized (hooks) {
            for (Hook hook : hooks) {
                if (hook.executable.equals(executable)) {
                    found.add(hook);
                }
            }
        }
        return found;
    }

    /**
     * Calls the executable as the hooked method would be called: each hooker in turn (the first
     * installed outermost), then the original by reflection. A constructor's original creates the
     * object, so its hookers see no receiver.
     */
    public Object invoke(Executable executable, Object thisObject, Object... args) {
        return new ExampleChain(executable, thisObject, hooksOf(executable), 0, args).proceed();
    }

    /** One position in a hooked call: the hookers from index on, then the original. */
    final class ExampleChain implements Chain {
        final Executable executable;
        final Object thisObject;
        final List<Hook> chainHooks;
        final int index;
        final Object[] args;
        /** What this chain's proceed threw last, so a hooker's own throwable can be told apart. */
        Throwable failure;

        ExampleChain(Executable executable, Object thisObject, List<Hook> chainHooks, int index, Object[] args) {
            this.executable = executable;
            this.thisObject = thisObject;
            this.chainHooks = chainHooks;
            this.index = index;
            this.args = args == null ? new Object[0] : args.clone();
        }

        @Override
        public Object proceed() {
            return proceed(args);
        }

        @Override
        public Object proceed(Object[] newArgs) {
            try {
                return index == chainHooks.size() ? callOriginal(newArgs) : callHooker(newArgs);
            } catch (Throwable t) {
                failure = t;
                throw sneaky(t);
            }
        }

        /**
         * Throwables from further down the chain pass through unchanged; a hooker's own throwable
         * reaches the caller in DEFAULT mode and is logged in PROTECTIVE mode, where the rest of
         * the chain then runs as if this hooker were not there.
         */
        Object callHooker(Object[] callArgs) throws Throwable {
            Hook hook = chainHooks.get(index);
            ExampleChain next = new ExampleChain(executable, thisObject, chainHooks, index + 1, callArgs);
            try {
                return hook.hooker.intercept(next);
            } catch (Throwable t) {
                if (t == next.failure || hook.mode != ExceptionMode.PROTECTIVE) {
                    throw t;
                }
                log(6, "ExampleHost", "hooker of " + hook.id + " threw; running as unhooked", t);
                return next.proceed();
            }
        }

        Object callOriginal(Object[] callArgs) {
            try {
                if (executable instanceof Method) {
                    Method method = (Method) executable;
                    method.setAccessible(true);
                    return method.invoke(thisObject, callArgs);
                }
                Constructor<?> constructor = (Constructor<?>) executable;
                constructor.setAccessible(true);
                return constructor.newInstance(callArgs);
            } catch (InvocationTargetException e) {
                throw sneaky(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw sneaky(e);
            }
        }

        @Override
        public Object getThisObject() {
            return thisObject;
        }

        @Override
        public List<Object> getArgs() {
            return Collections.unmodifiableList(Arrays.asList(args));
        }

        @Override
        public Object getArg(int i) {
            return args[i];
        }

        @Override
        public Executable getExecutable() {
            return executable;
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
