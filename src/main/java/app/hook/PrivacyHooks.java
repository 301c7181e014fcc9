package app.hook;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Helpers for the privacy hooks: text overrides, privacy method hooks, setter lookup and sensor checks.
 */
public abstract class PrivacyHooks {

    /** Text recorded per TextView; {@link #applyTextOverride} writes it back. */
    public static final WeakHashMap<TextView, String> textOverrides = new WeakHashMap<>();

    public static final ActionRunnable pendingHook = new ActionRunnable(13);

    /**
     * Writes the recorded text back to the view, or {@code 666} when {@code roundHidden} is set.
     * Views without a recorded text are left untouched.
     */
    public static void applyTextOverride(TextView tv, boolean roundHidden) {
        // Read under the map's lock because WeakHashMap is not thread-safe. setText runs outside
        // the lock.
        final String base;
        synchronized (textOverrides) {
            base = textOverrides.get(tv);
        }
        if (base == null) {
            return;
        }
        final String written = roundHidden ? "666" : base;
        final CharSequence current = tv.getText();
        // Skips setText, and its text-change callbacks, when the text already matches.
        if (!TextUtils.equals(current, written)) {
            tv.setText(written);
        }
    }

    /** Hooks {@code cls.name(Context)} when it returns {@code ret}; returns 0 if the method is unavailable. */
    public static int hookPrivacyMethod(FusionModule client, ClassLoader loader, Feature module,
            String cls, String name, Class<?> ret, XposedInterface.Hooker start) {
        try {
            // The class is loaded without running its static initializers. Only a method declared
            // directly on cls is found, not an inherited one.
            final Method method = Class.forName(cls, false, loader).getDeclaredMethod(name, Context.class);
            if (method.getReturnType() != ret) {
                // A wrong return type takes the same logged path as a missing method.
                throw new NoSuchMethodException("Unexpected return type");
            }
            return StatusBarUtils.hookSafely(client, method, "privacy:" + method.toGenericString(),
                    new IndexedHooker(4, module, start));
        } catch (ReflectiveOperationException | LinkageError error) {
            // Failures are logged at WARN and reported as 0 instead of propagating.
            FusionModule.log(Log.WARN, client, "security privacy method unavailable: " + cls + "." + name, error);
            return 0;
        }
    }

    /** Declared void setters taking one argument: setScore/setNumber(int) and d(CharSequence). */
    public static ArrayList<Method> findSetters(Class<?> clazz) {
        final ArrayList<Method> out = new ArrayList<>();
        // Declared methods only, so inherited setters are excluded. The result order is
        // unspecified.
        for (Method m : clazz.getDeclaredMethods()) {
            final Class<?>[] params = m.getParameterTypes();
            if (m.getReturnType() == void.class && params.length == 1 && (
                    ((m.getName().equals("setScore") || m.getName().equals("setNumber")) && params[0] == int.class) ||
                            (m.getName().equals("d") && params[0] == CharSequence.class))) {
                out.add(m);
            }
        }
        return out;
    }

    /** True if every sensor type resolves to a default sensor. */
    public static boolean hasAllSensors(Context context, int... types) {
        // A null context or an absent SensorManager yields false. With no types given, the result
        // is true whenever the manager exists.
        final SensorManager sm = context == null ? null : context.getSystemService(SensorManager.class);
        if (sm == null) return false;
        for (int t : types) {
            if (sm.getDefaultSensor(t) == null) return false;
        }
        return true;
    }

    /** The first argument of the hooked call if it is a Context, else {@code null}. */
    public static Context contextFromChain(XposedInterface.Chain chain) {
        // The hooked method must take at least one argument, because get(0) on an empty list
        // throws IndexOutOfBoundsException.
        final Object chainArg = chain.getArgs().get(0);
        return chainArg instanceof Context rawContext ? rawContext : null;
    }
}
