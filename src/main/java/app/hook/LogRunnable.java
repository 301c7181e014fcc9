/*
 * Writes one message and throwable to the Android log under the FusionStatusBar tag, as an error
 * for level 0 and as debug for any other level.
 */
package app.hook;

import android.util.Log;

public final class LogRunnable implements Runnable {
    public final int level;
    public final String message;
    public final Throwable error;

    public LogRunnable(int level, String message, Throwable error) {
        this.level = level;
        this.message = message;
        this.error = error;
    }

    public final void run() {
        switch (this.level) {
            case 0:
                Log.e("FusionStatusBar", this.message, this.error);
                return;
            default:
                Log.d("FusionStatusBar", this.message, this.error);
                return;
        }
    }
}
