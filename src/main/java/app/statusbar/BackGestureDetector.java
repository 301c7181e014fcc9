/*
 * Tracks one edge drag through successive onTouchMove calls: the x travel from startX, scaled by
 * edgeScale, must pass isPastThreshold, and then the finger must stay within touchSlop. After 100
 * ms of such a hold, evaluateReady asks the host's CyreBexTracker to prepare an action and arms
 * the detector. Once the hold reaches the configured delay (500 ms without a config), commitBack
 * prepares again, marks the gesture committed and gives feedback. scheduleCheck also posts checks
 * to the handler, and every cancelPendingCheck bumps sequence, so work begun under an older
 * sequence is dropped. The public fields are the shared state, and reset clears most of them.
 */
package app.statusbar;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Optional;

public final class BackGestureDetector {
    /**
     * Both delays are counted from holdStartTime: 100 ms before an unarmed hold is evaluated, and
     * 500 ms as the armed and commit delay whenever config is null.
     */
    private static final long PENDING_REVALIDATE_DELAY_MS = 100;
    private static final long ARMED_REVALIDATE_DELAY_MS = 500;
    /**
     * Offsets added to the drag while tracking: 12 dp before a commit and 24 dp after one (see
     * isDistanceReached).
     */
    private static final float MIN_VISUAL_DISTANCE_DP = 12;
    private static final float MAX_VISUAL_DISTANCE_DP = 24;
    /**
     * Lower bound on the stillness radius; the system touch slop is used instead when it is
     * larger.
     */
    private static final float MIN_TOUCH_SLOP_DP = 16;

    public final Handler handler;
    public final WeakReference<View> viewRef;
    public final DistanceRule rule;
    public final app.cyrebex.ViewRestoreTask host;

    public boolean enabled;
    public boolean active;
    public boolean started;
    public boolean invalid;
    public boolean tracking;
    public boolean committed;
    public boolean armed;
    public boolean pendingFlag;
    public float density;
    public float touchSlop;
    public float minDistance;
    public float maxDistance;
    public long sequence;
    public DesktopConfig config;
    public long startTime;
    /**
     * Event time at which the current still hold began; posted checks, the commit delay and
     * holdDeadline are all counted from it.
     */
    public long holdStartTime;
    public long holdDeadline;
    public long lastCommitTime;
    public long lastEventTime;
    public float startX;
    public float lastX;
    public float lastY;
    /**
     * Multiplies x - startX, so its sign picks which direction counts as travel; 0 means the
     * distance is never reached.
     */
    public float edgeScale;
    /**
     * Sticky flag: set when an armed or committed gesture is cancelled, or when preparation fails
     * in commitBack; only reset clears it.
     */
    public boolean cancelled;
    public boolean released;
    public boolean blocked;
    public DeferredRunTask pendingCheck;

    public BackGestureDetector(View view, DistanceRule rule, app.cyrebex.ViewRestoreTask host) {
        // The looper comes from the calling thread, then the view's handler, then the main looper;
        // handler is null only if all three are missing, and each posting path checks for that.
        Looper apiLooper = Looper.myLooper();
        Handler viewHandler = view.getHandler();
        if (apiLooper == null && viewHandler != null) apiLooper = viewHandler.getLooper();
        if (apiLooper == null) apiLooper = Looper.getMainLooper();
        this.handler = apiLooper == null ? null : new Handler(apiLooper);
        this.viewRef = new WeakReference<>(view);
        this.rule = rule;
        this.host = host;
        readDisplayMetrics(view);
    }

    public final void readDisplayMetrics(View view) {
        float value = view.getResources().getDisplayMetrics().density;
        // A non-finite or non-positive density falls back to 1, so the dp limits still give usable
        // pixel values.
        density = Float.isFinite(value) && value > 0f ? value : 1f;
        int systemSlop =
                ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // Example at density 2.75: 16 dp is 44 px, so a system slop of 22 px is raised to 44 px;
        // minDistance is 33 px and maxDistance is 66 px.
        touchSlop = Math.max(systemSlop, MIN_TOUCH_SLOP_DP * density);
        minDistance = MIN_VISUAL_DISTANCE_DP * density;
        maxDistance = MAX_VISUAL_DISTANCE_DP * density;
    }

    public final void onTouchMove(
            float x, float y, long eventTime, boolean commitAllowed, boolean driftAllowedWhenArmed) {
        // An event with a non-finite coordinate, or with a time earlier than the last accepted
        // one, marks the gesture invalid and cancels it at the end of this method.
        if (Float.isFinite(x) && Float.isFinite(y) && eventTime >= lastEventTime) {
            lastEventTime = eventTime;
            boolean reached = edgeScale != 0f && isDistanceReached((x - startX) * edgeScale);
            float dx = x - lastX;
            float dy = y - lastY;
            // Compares the squared distance from the hold anchor (lastX, lastY) with the squared
            // slop, so no square root is needed; with a 44 px slop, a move of 30 px by 33 px gives
            // 900 + 1089 = 1989, which is above 1936.
            boolean moved = dy * dy + dx * dx > touchSlop * touchSlop;
            // Below the threshold the hold is dropped and re-anchored at this event, so a later
            // hold is timed from here.
            if (!reached) {
                cancelGesture();
                holdStartTime = eventTime;
                lastX = x;
                lastY = y;
            } else if (!committed) {
                // && binds tighter than ||, so the hold goes on if the finger stayed within the
                // slop, or if it drifted while armed and drift is allowed.
                if (tracking && (!moved || driftAllowedWhenArmed && armed)) {
                    // Example: for a hold that began at 1000 ms, the first event at 1100 ms or
                    // later calls evaluateReady, unless the detector is already armed.
                    if (!armed && eventTime - holdStartTime >= PENDING_REVALIDATE_DELAY_MS) {
                        evaluateReady();
                    }
                    if (commitAllowed) {
                        long held = eventTime - holdStartTime;
                        // The commit needs the whole delay since holdStartTime, and commitBack
                        // arms the detector itself if evaluateReady has not.
                        if (held >= (config == null ? ARMED_REVALIDATE_DELAY_MS : config.cyreBexDelayMs)) {
                            commitBack();
                        }
                    }
                } else {
                    // Restart the hold from the current position
                    armed = false;
                    holdStartTime = eventTime;
                    lastX = x;
                    lastY = y;
                    tracking = true;
                    scheduleCheck();
                }
            }
            // tracking stays true only while the threshold is reached; because tracking was false
            // before, the first reached event takes the restart branch above.
            tracking = reached;
            return;
        }
        invalid = true;
        cancelGesture();
    }

    public final void cancelGesture() {
        // Only an armed or committed state counts as a cancellation, and an earlier true value is
        // kept.
        cancelled |= armed || committed;
        tracking = false;
        committed = false;
        armed = false;
        holdDeadline = 0;
        lastCommitTime = 0;
        cancelPendingCheck();
    }

    /**
     * Unlike cancelGesture, this also drops enabled, active, started, invalid, blocked, released
     * and config, and clears cancelled; positions and event times are not touched.
     */
    public final void reset() {
        cancelPendingCheck();
        active = false;
        started = false;
        invalid = false;
        tracking = false;
        committed = false;
        armed = false;
        cancelled = false;
        enabled = false;
        config = null;
        holdDeadline = 0;
        lastCommitTime = 0;
        blocked = false;
        released = false;
    }

    public final void cancelPendingCheck() {
        // Incremented even when nothing is pending, so any sequence snapshot taken before this
        // call stops matching.
        sequence++;
        DeferredRunTask task = pendingCheck;
        if (task != null) {
            if (handler != null) handler.removeCallbacks(task);
            pendingCheck = null;
        }
    }

    public final void scheduleCheck() {
        // Cancelling first keeps at most one check posted.
        cancelPendingCheck();
        if (handler == null
                || !enabled
                || !active
                || !started
                || invalid
                || !tracking
                || committed) {
            return;
        }
        long snapshot = sequence;
        long delay =
                armed
                        ? (config == null ? ARMED_REVALIDATE_DELAY_MS : config.cyreBexDelayMs)
                        : PENDING_REVALIDATE_DELAY_MS;
        DeferredRunTask task = new DeferredRunTask(this, snapshot);
        pendingCheck = task;
        // postAtTime uses the uptime clock from holdStartTime, not from now: an unarmed hold that
        // began at 1000 ms is checked at 1100 ms, or at once if that time has passed; a failed
        // post leaves no pending task.
        if (!handler.postAtTime(task, holdStartTime + delay)) pendingCheck = null;
    }

    public final boolean isPastThreshold(float dragDistance) {
        // Negative, NaN and infinite distances never pass.
        if (!Float.isFinite(dragDistance) || dragDistance < 0) return false;
        // A configured dp distance takes precedence; for example, 30 dp at density 2 needs at
        // least 60 px.
        if (config != null && config.cyreBexDistanceDp > 0) {
            return dragDistance >= config.cyreBexDistanceDp * density;
        }
        if (rule.nativeAvailable) {
            try {
                // The rule is invoked as a static method on the distance; any failure switches it
                // off for this DistanceRule and logs one warning, and the fixed test below
                // applies.
                return (Boolean) rule.nativeRule.invoke(null, dragDistance);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
                rule.nativeAvailable = false;
                if (rule.fallbackWarned.compareAndSet(false, true)) {
                    Log.w(
                            "FusionStatusBar",
                            "launcher native back distance rule unavailable; using provided-host fallback");
                }
            }
        }
        // Fixed pixel threshold when the native rule cannot be used
        return dragDistance > 180f;
    }

    public final boolean isDistanceReached(float translation) {
        if (!Float.isFinite(translation) || translation < 0) return false;
        // While tracking, an offset is added to the real translation, so keeping the gesture needs
        // less travel than starting it: minDistance before a commit, maxDistance after.
        float currentVisual = tracking ? (committed ? maxDistance : minDistance) : 0;
        if (config != null && config.cyreBexDistanceDp > 0) {
            // The offset is capped at half the configured distance; for example, 30 dp at density
            // 2 gives a 60 px threshold and a 30 px cap, so with a 24 px offset a 36 px drag still
            // counts.
            currentVisual =
                    Math.min(currentVisual, config.cyreBexDistanceDp * density * 0.5f);
        }
        return isPastThreshold(translation + currentVisual);
    }

    public final void commitBack() {
        if (!enabled
                || !active
                || committed
                || invalid
                || !tracking
                || blocked) return;
        if (!armed) evaluateReady();
        if (!armed) return;
        View view = viewRef.get();
        // The snapshot is taken before prepareAction, so if the call leads to a cancel or another
        // state change, its result is discarded below.
        long snapshot = sequence;
        boolean ready =
                view != null && ((CyreBexTracker) host.target).prepareAction(view, config) != null;
        if (snapshot != sequence || !active || invalid || !tracking || blocked) {
            return;
        }
        if (!ready) {
            // A failed preparation at commit marks the gesture cancelled but, unlike
            // evaluateReady, leaves enabled set.
            cancelled = true;
            cancelPendingCheck();
            return;
        }
        committed = true;
        long baseDelay =
                config == null ? ARMED_REVALIDATE_DELAY_MS : config.cyreBexDelayMs;
        holdDeadline = holdStartTime + baseDelay;
        lastCommitTime = SystemClock.uptimeMillis();
        cancelPendingCheck();
        // The arrow view found for this view is recorded in the shared owner cache, under the
        // cache's lock, before feedback is given.
        View touchedView = LauncherFeedbackHelper.findArrowView(view);
        if (touchedView != null) {
            java.util.Map registry = LauncherFeedbackHelper.arrowOwnerCache;
            synchronized (registry) {
                registry.put(touchedView, Boolean.TRUE);
            }
        }
        if (view == null) return;
        // The lookup is cached per view class; when a method is found it is invoked and the haptic
        // call below is skipped, and a failure on either path logs at most one warning through the
        // shared warningLogged flag.
        Optional cachedFeedback =
                (Optional) ReflectionCache.feedbackMethods.computeIfAbsent(view.getClass(), new TaggedFunction(20));
        if (cachedFeedback.isPresent()) {
            try {
                ((Method) cachedFeedback.get()).invoke(view);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
                if (ReflectionCache.warningLogged.compareAndSet(false, true)) {
                    Log.w(
                            "FusionStatusBar",
                            "launcher back readiness feedback unavailable: "
                                    + error.getClass().getSimpleName());
                }
            }
            return;
        }
        try {
            view.performHapticFeedback(16);
        } catch (RuntimeException | LinkageError error) {
            if (ReflectionCache.warningLogged.compareAndSet(false, true)) {
                Log.w(
                        "FusionStatusBar",
                        "launcher back readiness feedback unavailable: "
                                + error.getClass().getSimpleName());
            }
        }
    }

    public final void evaluateReady() {
        if (!enabled
                || !active
                || armed
                || invalid
                || !tracking
                || blocked) return;
        View view = viewRef.get();
        long snapshot = sequence;
        boolean ready =
                view != null
                        && ((CyreBexTracker) host.target).prepareAction(view, config) != null;
        if (snapshot != sequence || !active || invalid || !tracking || blocked) {
            return;
        }
        if (!ready) {
            // A failure here switches the whole detector off, not just this gesture.
            enabled = false;
            cancelPendingCheck();
            return;
        }
        armed = true;
        // The reschedule now uses the armed delay from holdStartTime.
        scheduleCheck();
    }
}
