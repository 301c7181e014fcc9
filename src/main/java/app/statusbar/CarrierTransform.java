package app.statusbar;

import android.util.Log;

/**
 * A running transform of the control-center carrier view that settles within a deadline. Once
 * aborted it stays aborted, and the stage and reason of the first abort are kept and logged.
 */
public final class CarrierTransform {
    public boolean aborted;
    public String abortStage;
    public String abortReason;

    /** Ends the transform; later aborts are ignored. */
    public final synchronized void abort(String stage, String reason) {
        if (this.aborted) {
            return;
        }
        this.aborted = true;
        this.abortStage = stage;
        this.abortReason = reason;
        Log.w("FusionStatusBar", "carrier transform aborted stage=" + stage + " reason=" + reason);
    }
}
