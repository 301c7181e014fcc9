/*
 * Tracks one touch gesture over a host view and decides when a back swipe has been held long
 * enough to become a long-press. onMove takes raw coordinates and checks the horizontal distance
 * from startX, scaled by edgeScale, against a distance rule widened by a tolerance. It restarts
 * the hold timer whenever the finger leaves that range or moves past touch slop. scheduleCheck
 * posts a PendingCheck through the Handler, built with the current generation, and cancelPending
 * bumps generation so older checks and interleaved target lookups can be told apart. checkHold and
 * fireLongPress ask the host's target finder for a back target, then set triggered, then
 * longPressed, and give readiness feedback.
 */
package app.hook;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import app.statusbar.work.GestureHost;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackGestureTracker {

    public final Handler handler;

    public final WeakReference viewRef;

    public final BackDistanceRule distanceRule;

    public final GestureHost gestureHost;

    public ColorScheme config;

    public boolean active;

    public boolean hasStarted;

    public boolean invalid;

    public boolean inBounds;

    public boolean longPressed;

    public boolean triggered;

    public boolean cancelled;

    public boolean armed;

    public float startX;

    public float lastX;

    public float lastY;

    /**
     * Multiplies the raw horizontal travel before the distance check; while it is zero, no
     * movement counts as within back distance.
     */
    public float edgeScale;

    public float touchSlop;

    public float baseThreshold;

    public float maxThreshold;

    public float density;

    public long downTime;

    public long holdDeadline;

    public long holdStartTime;

    public long lastTimestamp;

    /**
     * Incremented by every cancelPending, including through reset and cancelGesture, so any value
     * captured earlier is stale once it differs.
     */
    public long generation;

    public boolean ignoreInput;

    public long lastEventTime;

    public boolean ready;

    public boolean pendingReset;

    public PendingCheck pendingCheck;

    public BackGestureTracker(View hostView, BackDistanceRule distanceRule, GestureHost gestureHost) {
        // Uses the calling thread's looper, then the looper of the view's handler, then the main
        // looper. handler is null only if all three are missing, and scheduleCheck checks for that
        // before posting.
        Looper looper = Looper.myLooper();
        Handler viewHandler = hostView.getHandler();
        if (looper == null && viewHandler != null) {
            looper = viewHandler.getLooper();
        }
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.handler = looper != null ? new Handler(looper) : null;
        // Held weakly, so the view can be collected mid-gesture; checkHold and fireLongPress treat
        // a cleared reference as "no target".
        this.viewRef = new WeakReference(hostView);
        this.distanceRule = distanceRule;
        this.gestureHost = gestureHost;
        initThresholds(hostView);
    }

    public final void cancelPending() {
        // Bumped even when nothing is posted, so a checkHold or fireLongPress lookup that is still
        // in progress sees the change and discards its result.
        this.generation++;
        if (this.pendingCheck != null) {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.pendingCheck);
            }
            this.pendingCheck = null;
        }
    }

    public final void checkHold() {
        if (!this.armed || !this.active || this.triggered || this.invalid || !this.inBounds || this.ignoreInput) {
            return;
        }
        View view = (View) this.viewRef.get();
        // Takes a snapshot before findTarget, because the lookup can run other code that cancels
        // or resets the gesture. If generation or any flag changed, the first branch leaves all
        // state alone.
        long gen = this.generation;
        boolean match = (view != null)
                && ((BackTargetFinder) this.gestureHost.targetFinder).findTarget(view, this.config) != null;
        if (gen != this.generation || !this.active || this.invalid || !this.inBounds || this.ignoreInput) {
        } else if (!match) {
            // With no target, the gesture is disarmed, and every later check returns early until
            // something sets armed again.
            this.armed = false;
            cancelPending();
        } else {
            // Once triggered, scheduleCheck uses the hold duration instead of 100 ms for the next
            // callback.
            this.triggered = true;
            scheduleCheck();
        }
    }

    public final boolean passesThreshold(float slideDistance) {
        // Rejects NaN, infinities and negatives, so isWithinBackDistance and onMove can pass
        // unchecked values.
        if (!Float.isFinite(slideDistance) || slideDistance < 0f) {
            return false;
        }
        if (this.config != null && this.config.backDistanceDp > 0) {
            // A configured distance in dp overrides the launcher rule, e.g. 40 dp at density 2.75
            // needs at least 110 px.
            return slideDistance >= (float) this.config.backDistanceDp * this.density;
        }
        BackDistanceRule rule = this.distanceRule;
        if (rule.nativeAvailable) {
            try {
                // Invokes the launcher rule as a static method. After its first failure, the rule
                // is switched off for good on that rule object, and the AtomicBoolean ensures the
                // warning is logged at most once.
                return (Boolean) rule.nativeMethod.invoke(null, slideDistance);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                rule.nativeAvailable = false;
                if (rule.warned.compareAndSet(false, true)) {
                    AppLog.logWarn("FusionStatusBar",
                            "launcher native back distance rule unavailable; using provided-host fallback");
                }
            }
        }
        // Fallback when the launcher's own rule cannot be used
        return slideDistance > 180f;
    }

    public final void fireLongPress() {
        if (!this.armed || !this.active || this.longPressed || this.invalid || !this.inBounds || this.ignoreInput) {
            return;
        }
        if (!this.triggered) {
            // checkHold can set triggered; if it still hasn't, no long-press fires.
            checkHold();
        }
        if (!this.triggered) {
            return;
        }
        View view = (View) this.viewRef.get();
        long gen = this.generation;
        // A second target lookup with the same generation guard as checkHold, since the target may
        // have vanished since triggering.
        boolean match = (view != null)
                && ((BackTargetFinder) this.gestureHost.targetFinder).findTarget(view, this.config) != null;
        if (gen != this.generation || !this.active || this.invalid || !this.inBounds || this.ignoreInput) {
            return;
        }
        if (!match) {
            this.cancelled = true;
            cancelPending();
            return;
        }
        this.longPressed = true;
        // Deadline counts from the down time, not from now, e.g. downTime 1000 with the default
        // 500 ms gives 1500.
        this.holdDeadline = this.downTime + (this.config == null ? 500L : this.config.holdDurationMs);
        this.holdStartTime = SystemClock.uptimeMillis();
        // Called after longPressed is set, and scheduleCheck refuses to post once longPressed is
        // true, so no further checks run in this gesture.
        cancelPending();
        View resolved = ViewTagRegistry.findHost(view);
        if (resolved != null) {
            WeakHashMap readyViews = ViewTagRegistry.readyViews;
            // The WeakHashMap is not synchronized on its own, so every write takes the map's own
            // lock.
            synchronized (readyViews) { readyViews.put(resolved, Boolean.TRUE); }
        }
        if (view != null) {
            Optional readyMethod = (Optional) ReflectionCache.readyMethods.computeIfAbsent(view.getClass(), new ValueMappingFunction(20));
            // If the view's class has a readiness method, it alone gives the feedback; the method
            // returns whether the call succeeds or fails, so haptics are skipped either way.
            if (readyMethod.isPresent()) {
                try {
                    ((Method) readyMethod.get()).invoke(view);
                    return;
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    if (ReflectionCache.warned.compareAndSet(false, true)) {
                        AppLog.logWarn("FusionStatusBar", "launcher back readiness feedback unavailable: " + e.getClass().getSimpleName());
                    }
                    return;
                }
            }
            try {
                view.performHapticFeedback(16);
            } catch (RuntimeException | LinkageError e) {
                if (ReflectionCache.warned.compareAndSet(false, true)) {
                    AppLog.logWarn("FusionStatusBar", "launcher back readiness feedback unavailable: " + e.getClass().getSimpleName());
                }
            }
        } else {
            AtomicBoolean warned = ReflectionCache.warned;
        }
    }

    public final boolean isWithinBackDistance(float slideDistance) {
        if (!Float.isFinite(slideDistance) || slideDistance < 0f) {
            return false;
        }
        float tolerance = 0f;
        // Tolerance is 0 outside bounds, 12 dp while in bounds, and 24 dp once long-pressed,
        // making the gesture harder to lose as it progresses.
        if (this.inBounds) {
            tolerance = this.longPressed ? this.maxThreshold : this.baseThreshold;
        }
        if (this.config != null && this.config.backDistanceDp > 0) {
            // Caps the tolerance at half the configured distance, e.g. density 3 and 20 dp:
            // min(36, 30) = 30, so a 30 px slide reaches the 60 px rule.
            tolerance = Math.min(tolerance, (float) this.config.backDistanceDp * this.density * 0.5f);
        }
        return passesThreshold(slideDistance + tolerance);
    }

    public final void reset() {
        // startX, lastX, lastY, downTime, lastTimestamp and generation are not cleared here.
        // cancelPending still bumps generation.
        cancelPending();
        this.active = false;
        this.hasStarted = false;
        this.invalid = false;
        this.inBounds = false;
        this.longPressed = false;
        this.triggered = false;
        this.cancelled = false;
        this.armed = false;
        this.config = null;
        this.holdDeadline = 0L;
        this.holdStartTime = 0L;
        this.ignoreInput = false;
        this.pendingReset = false;
    }

    public final void onMove(float rawX, float rawY, long eventTime, boolean tapMode, boolean nativeTriggeredDistance) {
        // Timestamps must not go backwards. An invalid gesture blocks checkHold, fireLongPress and
        // scheduleCheck until reset clears the flag.
        if (!Float.isFinite(rawX) || !Float.isFinite(rawY) || eventTime < this.lastTimestamp) {
            this.invalid = true;
            cancelGesture();
            return;
        }
        this.lastTimestamp = eventTime;
        float cumulative = rawX - this.startX;
        boolean rawContinuous = this.edgeScale != 0f && isWithinBackDistance(cumulative * this.edgeScale);
        float dx = rawX - this.lastX;
        float dy = rawY - this.lastY;
        // Compares squared lengths, so no square root is needed; touchSlop is at least 16 dp.
        boolean outsideSlop = dy * dy + dx * dx > this.touchSlop * this.touchSlop;
        if (!rawContinuous) {
            // Leaving the back range drops any trigger or long-press, and restarts timing from
            // this event.
            cancelGesture();
            this.downTime = eventTime;
            this.lastX = rawX;
            this.lastY = rawY;
        } else if (!this.longPressed) {
            // When the caller reports the native distance was met, and the gesture is already
            // triggered, motion past slop does not restart the hold.
            boolean trustDistance = nativeTriggeredDistance && this.triggered;
            // Entering bounds or moving past slop restarts the hold: downTime becomes this event
            // and a 100 ms check is posted.
            if (!this.inBounds || outsideSlop && !trustDistance) {
                this.triggered = false;
                this.downTime = eventTime;
                this.lastX = rawX;
                this.lastY = rawY;
                this.inBounds = true;
                scheduleCheck();
            } else {
                // Checks inline once 100 ms have passed, in case the posted callback has not run
                // yet.
                if (!this.triggered && eventTime - this.downTime >= 100L) {
                    checkHold();
                }
                if (tapMode && eventTime - this.downTime >= (this.config == null ? 500L : this.config.holdDurationMs)) {
                    fireLongPress();
                }
            }
        }
        // Set last, so the branches above see the value from the previous event.
        this.inBounds = rawContinuous;
    }

    public final void scheduleCheck() {
        // Always cancels first, so at most one PendingCheck is posted at a time.
        cancelPending();
        if (this.handler == null || !this.armed || !this.active || !this.hasStarted || this.invalid || !this.inBounds || this.longPressed) {
            return;
        }
        long scheduledGeneration = this.generation;
        long delay = this.triggered ? (this.config == null ? 500L : this.config.holdDurationMs) : 100L;
        // postAtTime uses the uptime clock, so downTime must be in that time base. On a false
        // return, which the Handler gives when the post fails, nothing stays pending.
        if (this.handler.postAtTime(this.pendingCheck = new PendingCheck(this, scheduledGeneration), this.downTime + delay)) return;
        this.pendingCheck = null;
    }

    public final void initThresholds(View view) {
        float densityValue = view.getResources().getDisplayMetrics().density;
        // !(d > 0f) also catches NaN, so density falls back to 1.
        this.density = (!Float.isFinite(densityValue) || !(densityValue > 0f)) ? 1f : densityValue;
        // Slop is the larger of the system value and 16 dp, e.g. 44 px at density 2.75; the
        // thresholds at that density are 33 and 66 px.
        this.touchSlop = Math.max(ViewConfiguration.get(view.getContext()).getScaledTouchSlop(), this.density * 16f);
        this.baseThreshold = this.density * 12f;
        this.maxThreshold = this.density * 24f;
    }

    public final void cancelGesture() {
        // |= keeps an earlier cancelled flag, and records a cancel only for a gesture that had
        // triggered or long-pressed. armed and active are left unchanged.
        this.cancelled |= this.triggered || this.longPressed;
        this.inBounds = false;
        this.longPressed = false;
        this.triggered = false;
        this.holdDeadline = 0L;
        this.holdStartTime = 0L;
        cancelPending();
    }
}
