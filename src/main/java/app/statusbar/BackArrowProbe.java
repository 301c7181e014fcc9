package app.statusbar;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Looks for the back touch processor's distance check: the one instance method that takes a single
 * float and returns boolean. The back-hold hook replaces it while a hold distance is set. With no
 * such method, or more than one, dispatchMethod is null and that hook is not installed.
 */
public final class BackArrowProbe {
    public final Method dispatchMethod;

    public BackArrowProbe(Method dispatchMethod) {
        this.dispatchMethod = dispatchMethod;
    }

    public static BackArrowProbe find(Class processorClass) {
        Method found = null;
        try {
            for (Method method : processorClass.getDeclaredMethods()) {
                Class[] types = method.getParameterTypes();
                if (Modifier.isStatic(method.getModifiers()) || method.getReturnType() != Boolean.TYPE
                        || types.length != 1 || types[0] != Float.TYPE) {
                    continue;
                }
                if (found != null) {
                    // Two candidates: which one checks the distance cannot be told.
                    return new BackArrowProbe(null);
                }
                found = method;
            }
            if (found != null) {
                found.setAccessible(true);
            }
        } catch (RuntimeException | LinkageError e) {
            found = null;
        }
        return new BackArrowProbe(found);
    }
}
