/*
 * Process-wide coordinator for configuration sessions. getInstance builds one shared manager,
 * newSession hands out up to 32 RequestHandle objects, and commit queues the latest accepted write
 * of each session. Queued loads and saves are drained by a QueueWorker posted to the main-thread
 * executor, while sync work runs as a QueueWorker on a single background thread. The
 * flushScheduled and syncQueued flags keep each kind of worker from being posted again before it
 * runs.
 */
package app.statusbar;

import android.content.Context;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConfigSessionManager {
    public static ConfigSessionManager instance;

    public final SystemUiController uiController;
    public final Executor executor;
    public final MainThreadExecutor mainExecutor;
    public final Object lock = new Object();
    public final LinkedHashSet sessions = new LinkedHashSet();
    public final LinkedHashMap pendingReloads = new LinkedHashMap();
    public final LinkedHashMap pendingLoads = new LinkedHashMap();
    public final LinkedHashMap pendingSaves = new LinkedHashMap();
    public volatile NotificationWrapper latestConfig = NotificationWrapper.defaults();
    public boolean flushScheduled;
    public PendingRequest priorityRequest;
    public PendingRequest nextRequest;
    public boolean syncQueued;
    public boolean syncScheduled;
    public long syncDelay;
    public long flushDelay;
    public long lastSyncAt;
    /** Shared request sequence, the sequence of the last accepted write and of the last one run. */
    public long nextId;
    public long lastRequestId;
    public long appliedSequence;

    public ConfigSessionManager(SystemUiController uiController, ExecutorService executor, MainThreadExecutor mainExecutor) {
        this.uiController = uiController;
        this.executor = executor;
        this.mainExecutor = mainExecutor;
    }

    /**
     * Synchronized so that concurrent first calls create only one manager; later calls ignore
     * their activity argument. The application context is preferred, and the activity itself is
     * used when that is null.
     */
    public static synchronized ConfigSessionManager getInstance(MainActivity activity) {
        if (instance == null) {
            Context context = activity.getApplicationContext();
            if (context == null) context = activity;
            ConfigSessionManager manager = new ConfigSessionManager(
                    new SystemUiController(context),
                    Executors.newSingleThreadExecutor(new DaemonThreadFactory(3)),
                    new MainThreadExecutor(0)
            );
            instance = manager;
        }
        return instance;
    }

    public final RequestHandle newSession() {
        synchronized (lock) {
            // All session tracking goes through lock; while 32 sessions are held, the next request
            // throws instead of adding one.
            if (sessions.size() >= 32) {
                throw new IllegalStateException("too_many_config_sessions");
            }
            RequestHandle handle = new RequestHandle(this);
            sessions.add(handle);
            return handle;
        }
    }

    public final void scheduleFlush() {
        // Nothing is posted when a flush is already pending or when both pendingLoads and
        // pendingSaves are empty.
        if (flushScheduled) return;
        boolean hasWrites = !pendingLoads.isEmpty();
        if (!hasWrites && pendingSaves.isEmpty()) return;
        flushScheduled = true;
        QueueWorker worker = new QueueWorker(this, 1);
        mainExecutor.execute(worker);
    }

    public final void commit(PendingRequest write, ConfigState state) {
        // A write is dropped when its session is closed or its requestId no longer equals the
        // write's generation, so stale results stay out of pendingSaves. Saves are keyed by
        // session, so a later commit replaces an earlier one that has not been flushed.
        if (write.session.closed || write.session.requestId != write.generation) return;
        EditorPair entry = new EditorPair(write, state);
        pendingSaves.put(write.session, entry);
        scheduleFlush();
    }

    public final void scheduleSync() {
        if (syncQueued) return;
        syncQueued = true;
        QueueWorker worker = new QueueWorker(this, 0);
        executor.execute(worker);
    }
}
