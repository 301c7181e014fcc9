package app.statusbar;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Sound-icon diagnostics of the status bar. Each time the status-bar policy updates its sound
 * icons, sample records the policy (weakly) and posts one report to the main thread; the report
 * logs the policy's volume and zen slots and their visibility, and only when they changed.
 */
public final class SoundPolicySampler implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference policyRef = new WeakReference<>(null);
    public long revision;
    public boolean policyChanged;
    public boolean scheduled;
    public String lastReport;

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
        this.handler.post(this);
    }

    @Override
    public final void run() {
        Object policy;
        long revision;
        synchronized (this) {
            this.scheduled = false;
            this.policyChanged = false;
            policy = this.policyRef.get();
            revision = this.revision;
        }
        if (policy == null) {
            return;
        }
        String report = " volumeSlot=" + readField(policy, "mSlotMute")
                + " zenSlot=" + readField(policy, "mSlotZen")
                + " policyVolume=" + readField(policy, "mMuteVisible")
                + " policyZen=" + readField(policy, "mZenVisible");
        if (!report.equals(this.lastReport)) {
            this.lastReport = report;
            Log.i("FusionStatusBar", "status-bar sound revision=" + revision + report);
        }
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
