/*
 * Saves an editor session automatically and tracks whether an applied config took effect. Once
 * watch binds a ControlHolder, each change runs commit, which records the serialized JSON in a
 * shared history and hands it to the ThrottledUpdater while holding that updater's lock.
 * scheduleSave or setRevision arms a 20-second deadline, and readReport turns SystemUI's stored
 * report into a status string resource. close flushes a final commit and write, then pauses the
 * updater, and after that commit does nothing.
 */
package app.statusbar;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.github.yudigaga.fusionstatusbar.R;

import app.statusbar.work.LauncherTask;
import app.cyrebex.DispatchTask;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class AutoSaver implements AutoCloseable {
    /**
     * Static, so every instance shares it; each instance is keyed by its own sessionId, and its
     * later commits overwrite that one entry. Access is synchronized on the map itself.
     */
    public static final LinkedHashMap<String, String> savedStates = new LinkedHashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ThrottledUpdater store;
    public final LauncherTask executor;
    public final DispatchTask saveTask;
    public ControlHolder snapshot;
    public String sessionId = UUID.randomUUID().toString();
    public boolean dirty;
    public boolean closed;
    public boolean pending;
    public long deadline;
    public int statusTextRes = R.string.editor_saved_waiting;
    /**
     * Holds the awaited config revision passed to scheduleSave, not a duration; readReport
     * compares it with the stored config_revision.
     */
    public long timeoutMs;

    public AutoSaver(ThrottledUpdater store, LauncherTask executor) {
        this.store = store;
        this.executor = executor;
        this.saveTask = new DispatchTask(9, this, executor);
    }

    public final void commit() {
        ControlHolder holder = snapshot;
        if (holder == null || closed) return;
        String json = holder.serialize();
        // Keep only the four most recent sessions.
        synchronized (savedStates) {
            savedStates.put(sessionId, json);
            while (savedStates.size() > 4) {
                savedStates.remove(savedStates.keySet().iterator().next());
            }
        }
        EventConsumer refreshCallback = new EventConsumer(2, this);
        synchronized (store) {
            // A paused updater takes no new state, although the JSON has already entered
            // savedStates above.
            if (store.paused) return;
            store.pendingState = refreshCallback;
            // Unchanged JSON that matches store.token while store.url is null is rescheduled under
            // the existing lastSentAt id rather than a new one.
            if (json.equals(store.token) && store.url == null) {
                store.schedule(store.lastSentAt, true, false);
                return;
            }
            // Only new JSON gets a fresh id and a reset retry count; committing the same JSON
            // again keeps both the id and the retry count.
            if (!json.equals(store.url)) {
                store.url = json;
                store.lastSentAt = store.idCounter.incrementAndGet();
                store.retryCount = 0;
            }
            store.retry();
        }
    }

    /** Makes session the saved editor session: each change of it is committed. */
    public final void watch(ControlHolder session) {
        snapshot = session;
        session.listeners.add(this::commit);
    }

    public final void scheduleSave(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        // The deadline is always 20 seconds from now, whatever value is passed. The delay is
        // clamped to at least 1 ms, and removing callbacks first leaves a single pending saveTask.
        this.deadline = SystemClock.elapsedRealtime() + 20000L;
        this.statusTextRes = R.string.editor_saved_waiting;
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, Math.max(1L, deadline - SystemClock.elapsedRealtime()));
    }

    /** A config at revision was applied: wait for SystemUI to report it (as scheduleSave). */
    public final void setRevision(long revision) {
        scheduleSave(revision);
    }

    /**
     * The status of the awaited revision (timeoutMs) from SystemUI's stored control-center report
     * (DesktopActionReceiver keeps it); without one, the timeout once the deadline has passed.
     */
    public final void readReport() {
        SharedPreferences reports = RuntimeReporter.prefs(store.store.context);
        String report = reports.getLong("config_revision", -1L) == timeoutMs ? reports.getString("feature.control_center", null) : null;
        // Only the text before the first colon counts, so "failed:timeout" gives "failed". A
        // report stored for a different revision is treated as absent.
        String state = report == null ? "waiting" : report.split(":", 2)[0];
        if ("failed".equals(state)) statusTextRes = R.string.editor_apply_failed;
        else if ("degraded".equals(state)) statusTextRes = R.string.editor_degraded;
        else if (!"waiting".equals(state)) statusTextRes = R.string.editor_applied;
        else if (deadline > 0 && SystemClock.elapsedRealtime() >= deadline) statusTextRes = R.string.editor_apply_timeout;
    }

    @Override
    public final void close() {
        // commit must run before closed is set, because it returns immediately once closed is
        // true.
        commit();
        // The last draft is written now, before the pause below stops the worker's write.
        new UpdaterTask(store, 1).run();
        closed = true;
        handler.removeCallbacksAndMessages(null);
        synchronized (store) {
            store.paused = true;
            store.pendingState = null;
        }
    }
}
