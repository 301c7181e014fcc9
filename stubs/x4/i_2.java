// Stand-in for kotlin.jvm.internal.Intrinsics (e = checkNotNullParameter, a = areEqual, b = checkNotNull, d = checkNotNullExpressionValue, k = throwUninitializedPropertyAccessException).
package x4;

public class i_2 {
    protected i_2() {
    }

    /** checkNotNullParameter: a null argument throws NullPointerException naming the parameter. */
    public static void e(Object value, String paramName) {
        if (value == null) {
            StackTraceElement caller = caller();
            throw new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
        }
    }

    /** The first frame outside this class and the names that extend it. */
    private static StackTraceElement caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement frame : trace) {
            try {
                if (!i_2.class.isAssignableFrom(Class.forName(frame.getClassName(), false, i_2.class.getClassLoader()))) {
                    return frame;
                }
            } catch (ClassNotFoundException e) {
                return frame;
            }
        }
        return trace[trace.length - 1];
    }

    /** areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** checkNotNull (the !! operator). */
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** checkNotNullExpressionValue: a platform call that returned null. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** throwUninitializedPropertyAccessException for a lateinit property. */
    public static void k(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
