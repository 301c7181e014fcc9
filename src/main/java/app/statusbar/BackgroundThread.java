package app.statusbar;

import android.os.Handler;
import android.os.HandlerThread;

/** The shared background looper thread of the process, started when the class is first used. */
public final class BackgroundThread {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("FusionBackground");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
