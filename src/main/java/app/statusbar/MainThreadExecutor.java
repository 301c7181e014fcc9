/*
 * Gives one Executor class three dispatch targets, chosen by the type passed at construction.
 */
package app.statusbar;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Type 0 posts to the main thread, 1 to the background handler, any other type runs inline.
public final class MainThreadExecutor implements Executor {
    public final int type;

    public MainThreadExecutor(int type) {
        this.type = type;
    }

    @Override
    public final void execute(Runnable command) {
        switch (type) {
            case 0:
                // A new Handler is made on each call, and the command is queued to run later on
                // the main thread, even when called from it.
                new Handler(Looper.getMainLooper()).post(command);
                return;
            case 1:
                // Type 1 drops a null command, and drops any command while
                // BackgroundThread.handler is null; the inline path throws on a null command.
                if (command != null) {
                    Handler handler = BackgroundThread.handler;
                    if (handler != null) {
                        handler.post(command);
                    }
                }
                return;
            default:
                command.run();
                return;
        }
    }
}
