/*
 * Static helpers for the Xposed hooks: per-view text overrides, hooking a single-Context privacy
 * method, finding score setters by reflection, and checking for sensors. textOverrides is a shared
 * weak map from TextView to replacement text, read under its own lock. Its entries can go away
 * once a view is no longer strongly reachable. hookPrivacyMethod resolves its target reflectively
 * and wraps the caller's hooker in a HookInterceptor before passing it to
 * StatusBarUtils.hookSafely.
 */
package app.statusbar;

public abstract class HookUtils {

    public static final java.util.WeakHashMap textOverrides = new java.util.WeakHashMap<>();
    public static final app.statusbar.TaskRunnable pool = new app.statusbar.TaskRunnable(12);

    public static void applyTextOverride(final android.widget.TextView view, final boolean disguise) {
        final String text;
        // The lookup runs under the map's monitor because WeakHashMap is not thread-safe. The text
        // is applied after the lock is released.
        synchronized (app.statusbar.HookUtils.textOverrides) {
            text = (String) app.statusbar.HookUtils.textOverrides.get(view);
        }
        // Views without an override are left alone. With disguise, the fixed text "666" is shown
        // instead of the stored one. setText runs only when the text differs, which avoids
        // redundant updates.
        if (text != null) {
            final String targetText = disguise ? "666" : text;
            if (!android.text.TextUtils.equals(view.getText(), targetText)) {
                view.setText(targetText);
            }
        }
    }

    /**
     * Returns the hooked call's first argument when it is a Context, and null otherwise.
     */
    public static android.content.Context getContextArg(final io.github.libxposed.api.XposedInterface.Chain chain) {
        final Object arg0 = chain.getArgs().get(0);
        if (arg0 instanceof android.content.Context) {
            return (android.content.Context) arg0;
        }
        return null;
    }

    public static int hookPrivacyMethod(final com.xtjm.fusionstatusbar.FusionModule module, final ClassLoader classLoader, final FeatureToggle featureCheck, final String className, final String methodName, final Class returnType, final io.github.libxposed.api.XposedInterface.Hooker inputHooker) {
        try {
            // The class is loaded without running its static initializer. The method must take
            // exactly one Context and return returnType. A mismatched return type is thrown as
            // NoSuchMethodException, so it takes the same logging path as a missing method.
            final Class<?> targetClass = Class.forName(className, false, classLoader);
            final java.lang.reflect.Method targetMethod = targetClass.getDeclaredMethod(methodName, new Class[]{android.content.Context.class});
            if (targetMethod.getReturnType() != returnType) {
                throw new NoSuchMethodException("Unexpected return type");
            }
            final app.statusbar.HookInterceptor hookInterceptor = new app.statusbar.HookInterceptor(4, featureCheck, inputHooker);
            // Returns whatever hookSafely returns. Reflective or linkage failures are logged at
            // priority 5 and yield 0.
            return app.hook.StatusBarUtils.hookSafely(module, targetMethod, "privacy:" + targetMethod.toGenericString(), hookInterceptor);
        } catch (final ReflectiveOperationException | LinkageError e) {
            ((io.github.libxposed.api.XposedModule) module).log(5, "FusionStatusBar", "security privacy method unavailable: " + className + "." + methodName, e);
            return 0;
        }
    }

    /**
     * Collects only methods declared on clazz itself, not inherited ones. A method qualifies if it
     * returns void and takes one parameter: setScore or setNumber with an int, or d with a
     * CharSequence.
     */
    public static java.util.ArrayList findScoreSetters(final Class clazz) {
        final java.util.ArrayList results = new java.util.ArrayList();
        final java.lang.reflect.Method[] methods = clazz.getDeclaredMethods();
        for (java.lang.reflect.Method method : methods) {
            final Class[] parameterTypes = method.getParameterTypes();
            if (method.getReturnType() == void.class && parameterTypes.length == 1) {
                final boolean isScoreSetter = ((method.getName().equals("setScore") || method.getName().equals("setNumber")) && parameterTypes[0] == Integer.TYPE)
                        || (method.getName().equals("d") && parameterTypes[0] == CharSequence.class);
                if (isScoreSetter) {
                    results.add(method);
                }
            }
        }
        return results;
    }

    /**
     * True only when a SensorManager is available and every requested type has a default sensor. A
     * null context gives false, and an empty type list gives true as long as the manager exists.
     */
    public static boolean hasSensors(final android.content.Context context, final int... sensorTypes) {
        android.hardware.SensorManager sensorManager = null;
        if (context != null) {
            sensorManager = context.getSystemService(android.hardware.SensorManager.class);
        }
        if (sensorManager != null) {
            for (int type : sensorTypes) {
                if (sensorManager.getDefaultSensor(type) == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
