package app.statusbar;

import android.os.Bundle;

import org.json.JSONException;

/**
 * Second half of the editor draft restore (EventConsumer kind 4): DispatchTask kind 5 reads the
 * stored draft on the saver's worker and hands it to accept on the main thread. A recreated
 * activity names its editor session in the instance state; that session's in-memory draft is
 * newer than the stored one and wins. A draft with edits becomes the saver's editor session, which
 * the follow-up (y_2 kind 17) takes; the follow-up runs either way.
 */
public final class RestoreTask {
    public final AutoSaver target;
    public final Bundle savedState;
    public final BlurSettings settings;
    public final long timestamp;
    public final Runnable callback;

    public RestoreTask(AutoSaver target, Bundle savedState, BlurSettings settings, long timestamp, Runnable callback) {
        this.target = target;
        this.savedState = savedState;
        this.settings = settings;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    public final void accept(String stored) {
        AutoSaver saver = target;
        String session = savedState == null ? null : savedState.getString("editor_draft_session");
        String text = null;
        if (session != null) {
            synchronized (AutoSaver.savedStates) {
                text = AutoSaver.savedStates.get(session);
            }
        }
        if (text == null) text = stored;
        if (!saver.closed && text != null && !text.isEmpty()) {
            // Later saves continue the restored session.
            if (session != null) saver.sessionId = session;
            try {
                ControlHolder draft = ControlHolder.parse(text, settings);
                if (draft.hasDraft()) saver.watch(draft);
            } catch (JSONException e) {
                // an unreadable draft leaves the loaded settings in the editor
            }
        }
        callback.run();
    }
}
