/*
 * Runs in one of two modes, set by which constructor is used. In ack mode, pending maps keys to
 * PendingAck entries of one generation. acknowledge queues a send, and a refused send falls back
 * to delayed retries on the Handler in the TaskHost's state. cancelOlderThan and cancelAll drop
 * every entry. In poll mode, pending holds the posted Runnable. pollVisibility re-posts itself
 * until the view is fully visible, then runs the action; if the condition turns false it stops
 * instead.
 */
package app.statusbar;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import ack.AckCallback;
import app.cyrebex.DispatchTask;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;

public final class AckRetryScheduler {
    public final Object view;
    public final Object condition;
    public final Object action;
    // Either the pending visibility poll (Runnable) or the pending acks by key (HashMap).
    public Object pending;
    public long lastGeneration;

    /**
     * Ack mode starts with an empty map and generation -1, so the first cancelOlderThan with any
     * generation of 0 or more is accepted.
     */
    public AckRetryScheduler(final TaskQueue view, final TaskHost service, final AckCallback action) {
        this.pending = new HashMap<String, PendingAck>();
        this.lastGeneration = -1L;
        this.view = view;
        this.condition = service;
        this.action = action;
    }

    /**
     * Poll mode leaves pending null and lastGeneration 0 until pollVisibility posts a task.
     */
    public AckRetryScheduler(final ViewGroup view, final ConditionCheck ok, final DeferredLayoutTask ok2) {
        this.view = view;
        this.condition = ok;
        this.action = ok2;
    }

    /**
     * Visibility 0 is View.VISIBLE. Alpha and scale are compared with small tolerances, so a fade
     * ending at 0.9995 alpha still counts as fully visible.
     */
    public static boolean isFullyVisible(final View view) {
        return view.getVisibility() == 0 && view.getAlpha() >= 0.999f && Math.abs(view.getScaleX() - 1.0f) <= 0.001f && Math.abs(view.getScaleY() - 1.0f) <= 0.001f;
    }

    /**
     * Only a strictly newer generation clears anything. With lastGeneration 5, cancelOlderThan(5)
     * returns at once, while cancelOlderThan(6) records 6, removes every posted retry and empties
     * the map.
     */
    public synchronized void cancelOlderThan(final long n) {
        if (n <= this.lastGeneration) {
            return;
        }
        this.lastGeneration = n;
        for (final PendingAck value : ((HashMap<String, PendingAck>) this.pending).values()) {
            if (value.retryTask != null) {
                ((Handler) ((TaskHost) this.condition).state).removeCallbacks(value.retryTask);
            }
            value.retryTask = null;
        }
        ((HashMap<String, PendingAck>) this.pending).clear();
    }

    /**
     * Poll mode only. pending is cleared before the callback is removed, so the next
     * pollVisibility sees no poll and may post a fresh one.
     */
    public void reset() {
        final Runnable poll = (Runnable) this.pending;
        this.pending = null;
        this.lastGeneration = 0L;
        if (poll != null) {
            ((ViewGroup) this.view).removeCallbacks(poll);
        }
    }

    /**
     * The check and the sending flag are updated under the lock, so a second call for the same ack
     * returns while the first is in flight. The enqueue itself runs outside the lock.
     */
    public void acknowledge(final PendingAck ok) {
        synchronized (this) {
            if (!this.isCurrent(ok)) {
                return;
            }
            if (ok.sending) {
                return;
            }
            ok.sending = true;
        }
        // If the queue refuses the task, the flag is released and a backoff retry is scheduled
        // under the lock.
        if (!((TaskQueue) this.view).enqueue("ack:" + ok.key, new CacheRetryRunnable(this, ok, 0))) {
            synchronized (this) {
                ok.sending = false;
                this.scheduleRetry(ok);
            }
        }
    }

    /**
     * An ack counts only if it belongs to the latest generation and is still the map's entry for
     * its key. An entry replaced under the same key, or cleared by a cancel, is ignored.
     */
    public boolean isCurrent(final PendingAck ok) {
        return ok.generation == this.lastGeneration && ((HashMap<String, PendingAck>) this.pending).get(ok.key) == ok;
    }

    /**
     * A false condition ends polling through reset.
     */
    public void pollVisibility() {
        final View view = (ViewGroup) this.view;
        if (!((ConditionCheck) this.condition).getAsBoolean()) {
            this.reset();
            return;
        }
        if (!isFullyVisible(view)) {
            // Only one poll task is posted at a time.
            if (this.pending != null) {
                return;
            }
            // Records a time 3000 ms ahead and posts a DispatchTask 16 ms later. The one-slot
            // array lets the task reach itself after creation.
            this.lastGeneration = SystemClock.elapsedRealtime() + 3000L;
            final Runnable[] runnables = new Runnable[1];
            final DispatchTask task = new DispatchTask(8, this, runnables);
            runnables[0] = task;
            this.pending = task;
            view.postDelayed(task, 16L);
            return;
        }
        else {
            // Once the view is fully visible, polling state is cleared before the action runs.
            this.reset();
            ((DeferredLayoutTask) this.action).run();
        }
    }

    /**
     * Unlike cancelOlderThan, this also rewinds the generation to -1, so any later generation is
     * accepted again.
     */
    public synchronized void cancelAll() {
        for (final PendingAck value : ((HashMap<String, PendingAck>) this.pending).values()) {
            if (value.retryTask != null) {
                ((Handler) ((TaskHost) this.condition).state).removeCallbacks(value.retryTask);
            }
            value.retryTask = null;
        }
        ((HashMap<String, PendingAck>) this.pending).clear();
        this.lastGeneration = -1L;
    }

    /**
     * Not synchronized itself; acknowledge calls it while holding the lock.
     */
    public void scheduleRetry(final PendingAck value) {
        if (!this.isCurrent(value)) {
            return;
        }
        if (value.retryTask != null) {
            return;
        }
        final int attempts = value.attempts;
        // At most six retries are made; after that the entry stays in the map without a retry.
        if (attempts >= 6) {
            return;
        }
        value.attempts = attempts + 1;
        // Exponential backoff, capped at 30 seconds.
        final long delay = Math.min(30000L, 1000L << attempts);
        // retryTask is stored before posting, so a concurrent call for the same ack sees it and
        // returns.
        final CacheRetryRunnable retry = value.retryTask = new CacheRetryRunnable(this, value, 1);
        boolean posted = false;
        try {
            posted = ((Handler) ((TaskHost) this.condition).state).postDelayed(retry, delay);
        }
        catch (RejectedExecutionException ex) {
            posted = false;
        }
        // A failed post drops the entry, after which isCurrent is false for it.
        if (!posted) {
            value.retryTask = null;
            ((HashMap<String, PendingAck>) this.pending).remove(value.key);
        }
    }
}
