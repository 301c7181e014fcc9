/*
 * Implements four Xposed hooks around a launcher's touch handling to detect a held back gesture,
 * and `kind` picks the branch. Kind 0 wraps the outer touch call. It finds or creates the view's
 * BackGestureDetector, checks that events belong to one stream, feeds move samples and publishes a
 * TouchContext in the owner's pendingGesture while the original method runs. The other branches
 * read that context, so they act only while one is present. Kind 1 starts tracking on the first
 * valid move, the default branch can override a distance check, and kind 2 decides at release
 * whether to run a prepared custom action.
 */
package app.statusbar;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.util.List;
import java.util.WeakHashMap;

public final class CyreBexHooker implements XposedInterface.Hooker {

    /**
     * 0 takes (MotionEvent, View, ...) arguments and wraps the call; 1 acts after the original
     * returns; 2 handles a three-argument call; any other value handles a call with one Float
     * argument.
     */
    public final int kind;

    /**
     * Holds the shared state: weakRegistry maps views to detectors, and pendingGesture carries the
     * current TouchContext between the kinds.
     */
    public final CyreBexTracker owner;

    public CyreBexHooker(CyreBexTracker owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (kind) {
            case 0: {
                CyreBexTracker tracker = owner;
                List<Object> args = chain.getArgs();
                // Calls whose first two arguments are not a MotionEvent and a View go straight to
                // the original without tracking.
                if (args.size() >= 2
                        && args.get(0) instanceof MotionEvent
                        && args.get(1) instanceof View) {
                    MotionEvent event = (MotionEvent) args.get(0);
                    View view = (View) args.get(1);
                    // A new touch drops the arrow view's entry from arrowOwnerCache, under the
                    // cache's own lock.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        View arrowView = LauncherFeedbackHelper.findArrowView(view);
                        if (arrowView != null) {
                            WeakHashMap arrowOwners = LauncherFeedbackHelper.arrowOwnerCache;
                            synchronized (arrowOwners) {
                                arrowOwners.remove(arrowView);
                            }
                        }
                    }
                    BackGestureDetector detector;
                    // One detector per view is created on first use by AppEntryFactory and reused
                    // across events; the lock covers the lookup and the creation together.
                    synchronized (tracker.weakRegistry) {
                        detector = (BackGestureDetector) tracker.weakRegistry
                                .computeIfAbsent(view, new AppEntryFactory(3, tracker, view));
                    }
                    // pendingFlag marks a one-time setup per detector. getClass() on a null
                    // eventSink throws NullPointerException, which is a RuntimeException, so a
                    // missing sink, like a failing config observer, resets the detector and lets
                    // the original run untracked.
                    if (!detector.pendingFlag) {
                        try {
                            tracker.eventSink.getClass();
                            ContextHelper.initConfigObserver(view.getContext());
                            detector.pendingFlag = true;
                        } catch (RuntimeException error) {
                            detector.reset();
                            Log.w("FusionStatusBar", "launcher back hold runtime unavailable", error);
                            return chain.proceed();
                        }
                    }
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        // A down starts a fresh gesture, and its down time becomes the stream id
                        // checked on later events. The gesture is invalid from the start if there
                        // is more than one pointer or a raw coordinate is not finite.
                        detector.reset();
                        detector.active = true;
                        detector.startTime = event.getDownTime();
                        detector.lastEventTime = event.getEventTime();
                        detector.startX = event.getRawX();
                        detector.invalid = event.getPointerCount() != 1
                                || !Float.isFinite(event.getRawX())
                                || !Float.isFinite(event.getRawY());
                    } else if (detector.active) {
                        // Later events must share the down time, must not go back in time and must
                        // keep one pointer; a pointer down, pointer up or cancel also breaks the
                        // gesture. Example: a second finger gives a pointer count of 2, so the
                        // gesture is marked invalid and cancelled.
                        boolean sameStream = event.getDownTime() == detector.startTime
                                && event.getEventTime() >= detector.lastEventTime
                                && event.getPointerCount() == 1;
                        boolean supported = action != MotionEvent.ACTION_POINTER_DOWN
                                && action != MotionEvent.ACTION_POINTER_UP
                                && action != MotionEvent.ACTION_CANCEL;
                        if (!sameStream || !supported) {
                            detector.invalid = true;
                            detector.cancelGesture();
                        } else {
                            // Samples are fed only after kind 1 has set started and loaded an
                            // enabled config.
                            if (detector.enabled && detector.started && !detector.invalid
                                    && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
                                // Historical samples carry only view-local coordinates, so the
                                // current raw-minus-local offset converts them. Example: rawX 500
                                // and x 20 give offsetX 480, so a historical x of 15 becomes 495.
                                float offsetX = event.getRawX() - event.getX();
                                float offsetY = event.getRawY() - event.getY();
                                // Once committed, batched history is skipped and only the latest
                                // sample is passed, flagged as a move or an up.
                                if (!detector.committed) {
                                    for (int i = 0; i < event.getHistorySize(); i++) {
                                        detector.onTouchMove(event.getHistoricalX(i) + offsetX,
                                                event.getHistoricalY(i) + offsetY,
                                                event.getHistoricalEventTime(i), false, false);
                                    }
                                }
                                detector.onTouchMove(event.getRawX(), event.getRawY(), event.getEventTime(),
                                        action == MotionEvent.ACTION_MOVE, action == MotionEvent.ACTION_UP);
                            }
                            // Updated even when no sample is fed, so the non-decreasing time check
                            // compares against the last event seen.
                            detector.lastEventTime = event.getEventTime();
                        }
                    }
                    // The previous context is saved and restored afterwards, so a nested call does
                    // not lose the outer one; the new context is visible to the other kinds only
                    // while the original runs.
                    TouchContext previous = tracker.pendingGesture.get();
                    TouchContext current = new TouchContext(detector, view, view.getContext(), event);
                    tracker.pendingGesture.set(current);
                    Object result;
                    try {
                        result = chain.proceed();
                    } catch (Throwable t) {
                        if (previous == null) {
                            tracker.pendingGesture.remove();
                        } else {
                            tracker.pendingGesture.set(previous);
                        }
                        detector.reset();
                        throw t;
                    }
                    if (previous == null) {
                        tracker.pendingGesture.remove();
                    } else {
                        tracker.pendingGesture.set(previous);
                    }
                    // The reset on up or cancel happens after the original returns, so kind 2
                    // still sees the gesture's state during that call.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        detector.reset();
                    }
                    return result;
                }
                return chain.proceed();
            }
            case 1: {
                CyreBexTracker tracker = owner;
                // The original runs first; tracking then starts on the first move of the current
                // stream, and started blocks any repeat.
                Object result = chain.proceed();
                TouchContext gesture = tracker.pendingGesture.get();
                if (gesture != null) {
                    BackGestureDetector detector = gesture.model;
                    MotionEvent event = gesture.motionEvent;
                    DesktopConfig config = tracker.loadSettings();
                    if (detector.active && !detector.invalid
                            && event.getActionMasked() == MotionEvent.ACTION_MOVE
                            && event.getDownTime() == detector.startTime && !detector.started) {
                        detector.started = true;
                        detector.config = config;
                        // A null config from loadSettings still marks the gesture started but
                        // disabled, so tracking is not retried for this stream.
                        detector.enabled = config != null;
                        View view = detector.viewRef.get();
                        if (view != null) {
                            detector.readDisplayMetrics(view);
                        }
                        // edgeScale is the sign of horizontal travel since the down: +1 right, -1
                        // left, 0 none. Example: startX 100 and rawX 60 give -1, and (60 - 100) *
                        // -1 = 40 is tested as a positive distance.
                        detector.edgeScale = Math.signum(event.getRawX() - detector.startX);
                        detector.lastX = event.getRawX();
                        detector.lastY = event.getRawY();
                        detector.holdStartTime = event.getEventTime();
                        detector.tracking = detector.edgeScale != 0f && detector.isPastThreshold(
                                (detector.lastX - detector.startX) * detector.edgeScale);
                        if (detector.enabled && detector.tracking) {
                            detector.scheduleCheck();
                        }
                    }
                }
                return result;
            }
            case 2: {
                CyreBexTracker tracker = owner;
                TouchContext gesture = tracker.pendingGesture.get();
                List<Object> args = chain.getArgs();
                // Needs a published context and exactly three arguments; anything else runs
                // unchanged.
                if (gesture != null && args.size() == 3) {
                    BackGestureDetector detector = gesture.model;
                    // Once released, every later call for this gesture runs with false as its
                    // first argument.
                    if (detector.released) {
                        return chain.proceed(new Object[] { Boolean.FALSE, args.get(1), args.get(2) });
                    }
                    if (detector.blocked) {
                        return chain.proceed();
                    }
                    // Set before the config check, so a second call that is not released runs
                    // unchanged.
                    detector.blocked = true;
                    DesktopConfig config = detector.config;
                    if (config == null || !detector.enabled) {
                        return chain.proceed();
                    }
                    MotionEvent event = gesture.motionEvent;
                    // actionId is used here only for the log entries.
                    int actionId = config.getGestureAction(10);
                    // A custom action runs only on an up, after the hold was committed and once
                    // both holdDeadline and lastCommitTime have passed.
                    boolean shouldRun = event.getActionMasked() == MotionEvent.ACTION_UP
                            && detector.active && detector.started && !detector.invalid
                            && detector.tracking && detector.committed
                            && event.getEventTime() >= detector.holdDeadline
                            && event.getEventTime() >= detector.lastCommitTime;
                    // Without a run, an armed or cancelled hold still replaces the first argument
                    // with false; otherwise native handling continues.
                    if (!shouldRun && !detector.armed && !detector.cancelled) {
                        CyreBexTracker.logCyreBex(detector, event, actionId, "native_tracking");
                        return chain.proceed();
                    }
                    // The action is prepared before the original runs but executed after it, and
                    // it may come back null.
                    Runnable action = shouldRun
                            ? tracker.prepareAction(gesture.view, config)
                            : null;
                    // Set before proceeding so that nested calls also get false.
                    detector.released = true;
                    Object result = chain.proceed(new Object[] { Boolean.FALSE, args.get(1), args.get(2) });
                    if (action == null) {
                        CyreBexTracker.logCyreBex(detector, event, actionId,
                                shouldRun ? "hold_action_unavailable" : "hold_cancelled");
                        return result;
                    }
                    try {
                        // A failing action is logged, and the original's result is still returned.
                        action.run();
                    } catch (RuntimeException error) {
                        Log.w("FusionStatusBar", "launcher back hold prepared action failed", error);
                        CyreBexTracker.logCyreBex(detector, event, actionId,
                                "custom_request_failed");
                        return result;
                    }
                    CyreBexTracker.logCyreBex(detector, event, actionId, "custom_requested");
                    return result;
                }
                return chain.proceed();
            }
            default: {
                TouchContext gesture = owner.pendingGesture.get();
                if (gesture != null) {
                    BackGestureDetector detector = gesture.model;
                    MotionEvent event = gesture.motionEvent;
                    DesktopConfig config = detector.config;
                    // Replaces the distance check on moves only when a nonzero cyreBexDistanceDp
                    // is set. The original is then skipped.
                    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && detector.started
                            && detector.enabled && config != null
                            && config.cyreBexDistanceDp != 0
                            && chain.getArgs().size() == 1
                            && chain.getArgs().get(0) instanceof Float) {
                        // The single Float argument is the distance handed to isDistanceReached.
                        return detector.isDistanceReached((Float) chain.getArgs().get(0));
                    }
                }
                return chain.proceed();
            }
        }
    }
}
