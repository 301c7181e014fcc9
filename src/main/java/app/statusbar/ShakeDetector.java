/*
 * Listens to accelerometer samples and turns a strong shake into gesture action 6 through
 * ContextHelper. A shake needs a large total acceleration or a large change from the previous
 * sample, and a cooldown of 1200 ms between triggers.
 */
package app.statusbar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/** 晃动传感器检测器。 */
public final class ShakeDetector implements SensorEventListener {
    /**
     * The context is held weakly, so the detector does not keep it alive; it may be null when the
     * action fires.
     */
    public final WeakReference<Context> contextRef;
    public boolean hasLast;
    public float lastX, lastY, lastZ;
    public long lastShakeTime;

    public ShakeDetector(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        if (e.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        float x = e.values[0], y = e.values[1], z = e.values[2];
        float g = (float) Math.sqrt(x * x + y * y + z * z);
        float delta = 0;
        // On the first sample the change stays 0, so only the total acceleration can trigger.
        if (hasLast) {
            float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
            delta = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        }
        // Stored before the threshold check, so the change is always measured against the directly
        // preceding sample, even a quiet one.
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
        // A shake needs either a strong total acceleration or a large jump since the last sample.
        boolean quiet = g < 26.477957F && delta < 13.5F;
        if (quiet) return;
        long now = SystemClock.elapsedRealtime();
        // Uses elapsed time since boot, which cannot go backwards. Example: a shake at 5000 ms and
        // another at 5800 ms gives 800 < 1200, so the second is ignored.
        if (now - lastShakeTime < 1200L) return;
        lastShakeTime = now;
        ContextHelper.dispatchGestureAction(6, contextRef.get());
    }

    @Override
    public void onAccuracyChanged(Sensor s, int a) {}
}
