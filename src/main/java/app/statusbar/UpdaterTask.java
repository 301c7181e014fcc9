package app.statusbar;

import android.content.SharedPreferences;

/**
 * Work of the editor-draft updater. Kind 0 runs on the main thread and hands the latest save state
 * (saved, still pending) to the waiting callback. Kind 1 runs on the draft thread and writes the
 * pending draft to the "control_center_editor_draft" preferences, retrying up to three times.
 */
public final class UpdaterTask implements Runnable {
    public final ThrottledUpdater updater;
    public final int kind;

    public UpdaterTask(ThrottledUpdater updater, int kind) {
        this.updater = updater;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ThrottledUpdater updater = this.updater;
        switch (this.kind) {
            case 0: {
                EventConsumer callback;
                FlagPair state;
                synchronized (updater) {
                    updater.running = false;
                    if (updater.paused) {
                        return;
                    }
                    callback = updater.pendingState;
                    state = updater.pendingOptions;
                }
                if (callback != null && state != null) {
                    callback.accept(state);
                }
                return;
            }
            default: {
                String draft;
                long generation;
                synchronized (updater) {
                    updater.retryPending = false;
                    if (updater.paused || updater.url == null) {
                        return;
                    }
                    draft = updater.url;
                    generation = updater.lastSentAt;
                }
                boolean written;
                try {
                    SharedPreferences prefs = updater.store.context.getSharedPreferences("control_center_editor_draft", 0);
                    written = prefs.edit().putString("session", draft).commit();
                } catch (RuntimeException e) {
                    written = false;
                }
                synchronized (updater) {
                    if (written) {
                        // A newer draft queued meanwhile stays pending and is written next.
                        if (draft.equals(updater.url)) {
                            updater.token = draft;
                            updater.url = null;
                        }
                        updater.retryCount = 0;
                        updater.schedule(generation, true, updater.url != null);
                        if (updater.url != null) {
                            updater.retry();
                        }
                    } else {
                        updater.retryCount++;
                        updater.schedule(generation, false, true);
                        updater.retry();
                    }
                }
                return;
            }
        }
    }
}
