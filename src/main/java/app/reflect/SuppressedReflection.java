/*
 * Finds Throwable's public addSuppressed and getSuppressed methods once, when the class loads, and
 * keeps them in two static Method fields; a field stays null when no method passes its test.
 */
package app.reflect;

import java.lang.reflect.Method;

import x4.i_2;

public abstract class SuppressedReflection {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    // Looks up Throwable.addSuppressed(Throwable) and Throwable.getSuppressed() reflectively
    static {
        Method[] methods = Throwable.class.getMethods();
        i_2.b(methods);
        Method suppressedMethod = null;
        for (Method method : methods) {
            if (i_2.a(method.getName(), "addSuppressed")) {
                Class<?>[] paramTypes = method.getParameterTypes();
                i_2.d(paramTypes, "getParameterTypes(...)");
                // Overloads with zero or several parameters are compared as null rather than
                // indexed, so an empty array never reaches paramTypes[0].
                if (i_2.a(paramTypes.length == 1 ? paramTypes[0] : null, Throwable.class)) {
                    suppressedMethod = method;
                }
            }
            // Ends the scan at the first match, so the order returned by getMethods decides
            // between candidates.
            if (suppressedMethod != null) {
                break;
            }
        }
        addSuppressedMethod = suppressedMethod;
        // Reset before the second scan: if it stayed set, the check at the end of that loop's
        // first pass would break at once and store the addSuppressed method as
        // getSuppressedMethod.
        suppressedMethod = null;
        for (Method m2 : methods) {
            // There is no parameter check here, so any method with this name matches.
            if (i_2.a(m2.getName(), "getSuppressed")) {
                suppressedMethod = m2;
            }
            if (suppressedMethod != null) {
                break;
            }
        }
        getSuppressedMethod = suppressedMethod;
    }
}
