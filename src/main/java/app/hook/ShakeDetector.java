/*
 * Detects shakes from accelerometer readings and triggers ThemeHelper action 6. Each event
 * overwrites the stored last sample, so the jolt check compares consecutive readings.
 * lastTriggerTime enforces a cooldown between triggers.
 */
package app.hook;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class ShakeDetector implements SensorEventListener {
    public long lastTriggerTime;
    public float lastX;
    public float lastY;
    public float lastZ;
    public boolean hasLast;
    /**
     * Held weakly so the listener does not keep the context alive; once it is collected, null is
     * passed to the action.
     */
    public final WeakReference contextRef;

    public ShakeDetector(Context context) {
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Type 1 is Sensor.TYPE_ACCELEROMETER; events from other sensors are ignored.
        if (event.sensor.getType() == 1) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // A phone lying still reads about 9.8 here from gravity alone, well below the
            // threshold.
            float magnitude = (float) Math.sqrt((z * z) + ((y * y) + (x * x)));
            float delta;
            if (this.hasLast) {
                // Example: (0,0,9.8) then (10,5,9.8) gives a delta of sqrt(125), about 11.2, below
                // 13.5, so no trigger; (14,0,9.8) would give 14 and fire.
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                float dz = z - this.lastZ;
                delta = (float) Math.sqrt((dz * dz) + ((dy * dy) + (dx * dx)));
            } else {
                // The first sample has nothing to compare with, so it can fire only on magnitude.
                delta = 0.0f;
            }
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
            this.hasLast = true;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Fires on a strong acceleration (about 2.7 g) or a sudden jolt, at most once per 1.2 s.
            if ((magnitude < 26.477957f && delta < 13.5f) || elapsedRealtime - this.lastTriggerTime < 1200L) {
                return;
            }
            // The cooldown counts from this trigger, not from the last event.
            this.lastTriggerTime = elapsedRealtime;
            ThemeHelper.performAction(6, (Context) this.contextRef.get());
        }
    }
}
