// Stand-in for the Android main dispatcher (kotlinx.coroutines.android.HandlerContext; a = Dispatchers.Main, i = its immediate form).
package k5;

import android.os.Handler;
import android.os.Looper;

public final class n_2 implements p4.f_2 {
    /** The key of a dispatcher in a context (ContinuationInterceptor). */
    public static final p4.g_2 KEY = new p4.g_2() {
    };
    public static final n_2 a = new n_2(false);

    /** The immediate dispatcher: runs at once when already on the main thread. */
    public final n_2 i;
    private final boolean immediate;
    private Handler handler;

    private n_2(boolean immediate) {
        this.immediate = immediate;
        this.i = immediate ? this : new n_2(true);
    }

    @Override
    public p4.g_2 getKey() {
        return KEY;
    }

    /** Runs task on the main thread: at once if immediate and already there, else posted. */
    public void dispatch(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (immediate && Looper.myLooper() == main) {
            task.run();
            return;
        }
        Handler h;
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(main);
            }
            h = handler;
        }
        h.post(task);
    }

    @Override
    public String toString() {
        return immediate ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
    }
}
