/*
 * Holds a method together with a ratio and input and output types as one immutable value; the
 * constructor sets all four fields once.
 */
package app.statusbar;

import java.lang.reflect.Method;

public final class HookTarget {
    public final float ratio;
    public final Class<?> inputType;
    public final Class<?> outputType;
    public final Method method;

    public HookTarget(float ratio, Class<?> inputType, Class<?> outputType, Method method) {
        this.ratio = ratio;
        this.inputType = inputType;
        this.outputType = outputType;
        this.method = method;
    }
}
