/*
 * A Runnable with two jobs picked by its constructor: mode 0 restarts a MainActivity sync timer
 * for a new time, and mode 1 reads a preview request generation and posts it to the host's main
 * handler inside a TimedCallback.
 */
package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

public final class SyncTask implements Runnable {
    public final int mode;
    public final ImageLoadTask host;
    public final long time;
    public final Object payload;

    public SyncTask(ImageLoadTask host, TimedSample payload, long time) {
        this.mode = 0;
        this.host = host;
        this.payload = payload;
        this.time = time;
    }

    public SyncTask(ImageLoadTask host, long time, DurationConsumer owner) {
        this.mode = 1;
        this.host = host;
        this.time = time;
        this.payload = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ImageLoadTask host = this.host;
                TimedSample owner = (TimedSample) this.payload;
                long time = this.time;
                synchronized (host) {
                    // Checked under the host's lock: a cancelled host or a sample from an older
                    // generation does nothing.
                    if (host.cancelled || owner.startTime != host.generation) {
                        return;
                    }
                }
                MainActivity activity = owner.source.activity;
                // Only a new time resets the attempt count and reschedules the sync runnable 500
                // ms out, and only while resumed; a repeated time leaves the pending run alone.
                if (activity.syncTime != time) {
                    activity.syncTime = time;
                    activity.syncAttempts = 0;
                    activity.uiHandler.removeCallbacks(activity.syncRunnable);
                    if (activity.resumed) {
                        activity.uiHandler.postDelayed(activity.syncRunnable, 500L);
                    }
                }
                break;
            }
            default: {
                ImageLoadTask host = this.host;
                long startTime = this.time;
                DurationConsumer owner = (DurationConsumer) this.payload;
                // Stays 0 if the lookup throws a RuntimeException, so the callback is still
                // posted.
                long duration = 0L;
                try {
                    duration = host.imageCache.getPreviewRequestGeneration();
                } catch (RuntimeException ignored) {
                }
                host.mainHandler.post(new TimedCallback(host, startTime, owner, duration));
                break;
            }
        }
    }
}
