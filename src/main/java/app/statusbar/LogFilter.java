package app.statusbar;

import android.util.Log;

/**
 * Sink of the module's diagnostic lines: each line goes to the log under the module's tag, which
 * is what a log export collects.
 */
public class LogFilter {
    public void accept(String line) {
        Log.i("FusionStatusBar", line);
    }
}
