package app.statusbar;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launcher's own back-distance check, when its back touch processor has one: the single
 * static method taking the drag distance (float) and answering whether it passes the threshold.
 * After the first failed call the rule stays off and the fixed threshold is used.
 */
public final class DistanceRule {
    public final Method nativeRule;
    public volatile boolean nativeAvailable;
    /** Set once the fallback warning has been logged. */
    public final AtomicBoolean fallbackWarned = new AtomicBoolean();

    public DistanceRule(Method nativeRule) {
        this.nativeRule = nativeRule;
        this.nativeAvailable = nativeRule != null;
    }

    /** A null class, no candidate or more than one gives a rule that is off. */
    public static DistanceRule find(Class processorClass) {
        Method found = null;
        if (processorClass != null) {
            try {
                for (Method method : processorClass.getDeclaredMethods()) {
                    Class[] types = method.getParameterTypes();
                    if (!Modifier.isStatic(method.getModifiers()) || method.getReturnType() != Boolean.TYPE
                            || types.length != 1 || types[0] != Float.TYPE) {
                        continue;
                    }
                    if (found != null) {
                        return new DistanceRule(null);
                    }
                    found = method;
                }
                if (found != null) {
                    found.setAccessible(true);
                }
            } catch (RuntimeException | LinkageError e) {
                found = null;
            }
        }
        return new DistanceRule(found);
    }
}
