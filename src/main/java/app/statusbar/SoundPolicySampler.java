package app.statusbar;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Sound-icon diagnostics of the status bar. Each time the status-bar policy updates its sound
 * icons, sample records the policy (weakly) and posts one report (y_2 kind 19) to the main thread
 * 250 ms later; the report logs the policy's sound state and each registered icon container, and
 * only when it changed.
 */
public final class SoundPolicySampler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference policyRef = new WeakReference<>(null);
    public long revision;
    public boolean policyChanged;
    public boolean scheduled;
    /** The lines of the last report (y_2 kind 19). */
    public Object lastReport;
    /** Icon containers of the per-surface report (SurfaceRef), the icon mask that triggered it, and its log sink. */
    public final java.util.ArrayList surfaces = new java.util.ArrayList();
    public Object iconMask;
    public Object sink = new LogFilter();

    /** A Boolean.FALSE enabled flag switches sampling off; repeated samples share one report. */
    public final void sample(Object enabled, Object policy) {
        if (Boolean.FALSE.equals(enabled) || policy == null) {
            return;
        }
        synchronized (this) {
            this.policyRef = new WeakReference<>(policy);
            this.revision++;
            this.policyChanged = true;
            if (this.scheduled) {
                return;
            }
            this.scheduled = true;
        }
        this.handler.postDelayed(new androidx.lifecycle.y_2(19, this), 250L);
    }

    /** Booleans and numbers as they print; anything else "?". */
    public static String describe(Object value) {
        return value instanceof Boolean || value instanceof Number ? value.toString() : "?";
    }

    /** A slot name in quotes, or null. */
    public static String quote(String value) {
        return value == null ? "null" : "\"" + value + "\"";
    }

    /** The result of the public no-argument method name of target; null when absent or failing. */
    public static Object invokeMethod(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            return target.getClass().getMethod(name).invoke(target);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    /** Class, identity and id of a container. */
    public static String describeContainer(android.view.ViewGroup container) {
        return container.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(container)) + "/id:" + Integer.toHexString(container.getId());
    }

    /**
     * The container and its volume and zen children (found by their getSlot() name, "volume" and
     * "zen" when the policy names none): visibility of each; extended adds the alarm child.
     */
    public static String snapshot(android.view.ViewGroup container, String volumeSlot, String zenSlot, boolean extended) {
        StringBuilder sb = new StringBuilder(" container=").append(describeContainer(container)).append(" shown=").append(container.isShown()).append(" children=").append(container.getChildCount());
        String[] slots = extended ? new String[]{volumeSlot == null ? "volume" : volumeSlot, zenSlot == null ? "zen" : zenSlot, "alarm_clock"} : new String[]{volumeSlot == null ? "volume" : volumeSlot, zenSlot == null ? "zen" : zenSlot};
        for (String slot : slots) {
            android.view.View found = null;
            for (int i = 0; i < container.getChildCount() && found == null; i++) {
                if (slot.equals(invokeMethod(container.getChildAt(i), "getSlot"))) {
                    found = container.getChildAt(i);
                }
            }
            sb.append(' ').append(slot).append('=').append(found == null ? "absent" : found.getVisibility() + "/" + describe(invokeMethod(found, "isIconVisible")));
        }
        return sb.toString();
    }

    /** The field name of target or its superclasses; null when absent or unreadable. */
    public static Object readField(Object target, String name) {
        for (Class type = target == null ? null : target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
