package app.statusbar;

import android.util.Log;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Executable;
import java.lang.reflect.Method;

/**
 * Control-center transition hooks. While a hooked transition runs, activeTarget names it on that
 * thread, so calls it makes on the same object (the carrier stagger delay) can be changed.
 */
public class HookRegistry {
    public static final ThreadLocal<HookTarget> activeTarget = new ThreadLocal<>();
    /** Bits of the messages already logged; each bit is logged once per process. */
    public static int loggedMask;

    /**
     * Runs the hooked call with activeTarget set to it and restores the previous target afterwards,
     * also when the call throws. Phase 0 is the opening transition and phase 1 the closing one.
     */
    public static Object dispatch(XposedInterface.Chain chain, int phase) {
        Object receiver = chain.getThisObject();
        // A static method has no receiver whose calls could be matched.
        if (receiver == null) {
            return chain.proceed();
        }
        Executable executable = chain.getExecutable();
        Method method = executable instanceof Method ? (Method) executable : null;
        HookTarget target = new HookTarget(phase == 0 ? 0.3f : 0.2f, receiver.getClass(),
                method == null ? Void.TYPE : method.getReturnType(), method);
        HookTarget previous = activeTarget.get();
        activeTarget.set(target);
        try {
            return chain.proceed();
        } finally {
            if (previous == null) {
                activeTarget.remove();
            } else {
                activeTarget.set(previous);
            }
        }
    }

    /** Logs message once for each bit, e.g. bit 16 logs the first carrier stagger removal only. */
    public static void log(String message, int bit) {
        synchronized (HookRegistry.class) {
            if ((loggedMask & bit) != 0) {
                return;
            }
            loggedMask |= bit;
        }
        Log.i("FusionStatusBar", message);
    }
}
