/*
 * Intercepts hooked methods and uses the index fixed at construction to pick one behaviour:
 * scaling control-center animation configs, stripping a start delay, tracking launcher taps,
 * swipes, pinches and scrolls, restyling notification surfaces, or rewriting battery preference
 * state. Each branch either calls chain.proceed, possibly with edited arguments, or returns its
 * own value so that the original body does not run. The launcher branches share static state on
 * ContextHelper. Cases 5 and 19 pass the activity to onActivityAttached, cases 19 and 20 toggle
 * enabled, and case 6 clears the activity reference and the per-view maps that cases 9 and 17
 * fill. The battery branches keep per-object state in the ChangeFlags returned by
 * BatteryPrefUtils.getCache.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Handles every hooked method in one class, choosing the behaviour by hookIndex. Any index above
 * 29 falls to the default branch, so indexes must match the order the hooks were registered in.
 */
public final class FeatureHooker implements XposedInterface.Hooker {
    /**
     * Set once at construction and never changed. intercept switches on it for every call, so one
     * instance always runs the same branch.
     */
    public final int hookIndex;

    public FeatureHooker(int hookIndex) {
        this.hookIndex = hookIndex;
    }

    // The owner is not kept; only the hook index matters.
    public FeatureHooker(HookInstaller installer, int hookIndex) {
        this.hookIndex = hookIndex;
    }

    /**
     * Each branch calls chain.proceed directly at most once. Cases 7, 8, 10 to 15, 17, 21, 24 and
     * 28 can return their own value before it, and that value replaces the original result.
     */
    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        switch (hookIndex) {
            case 0: {
                List<Object> args = chain.getArgs();
                Object controller = chain.getThisObject();
                // A call changes only when its third argument is TRUE and the saved settings have
                // a custom layout; every other call runs untouched.
                if (!Boolean.TRUE.equals(args.get(2)) || !FusionConfigUtils.hasCustomLayout(ControlCenterHooks.config.settings)) {
                    return chain.proceed();
                }
                float open = ((Number) args.get(1)).floatValue();
                // Intermediate values pass through; only the exact values 0 and 1 go on to the
                // scaled config.
                if (open != 0.0f && open != 1.0f) {
                    return chain.proceed();
                }
                // Starts as true, so a missing this$0 field, a null outer object or any reflective
                // failure leaves the call unchanged. Only an explicit FALSE from getInMirror lets
                // the scaling run.
                boolean inMirror = true;
                try {
                    Object secondary = FusionConfigUtils.findInstanceField(controller.getClass(), "this$0").get(controller);
                    if (secondary != null) {
                        Method method = secondary.getClass().getMethod("getInMirror");
                        inMirror = !Boolean.FALSE.equals(method.invoke(secondary));
                    }
                } catch (RuntimeException | ReflectiveOperationException ignored) {
                }
                if (inMirror) {
                    return chain.proceed();
                }
                // An open value of 0 gives ratio 0.2 and 1 gives 0.3. The chain is handed over
                // wrapped in a ChainCallback instead of proceeding here.
                return FusionConfigUtils.runWithScaledAnimConfig(controller, open <= 0.0f ? 0.2f : 0.3f, new ChainCallback(chain));
            }
            case 1: {
                List<Object> args = chain.getArgs();
                Boolean e = Boolean.TRUE;
                // Example: with a custom layout, args (TRUE, TRUE, TRUE, FALSE) give 0.3, and the
                // same args with args[0] FALSE give 0.2. Any failed condition yields the -1
                // sentinel, which means proceed unchanged.
                float ratio = e.equals(args.get(1)) && e.equals(args.get(2)) && !e.equals(args.get(3)) && FusionConfigUtils.hasCustomLayout(ControlCenterHooks.config.settings)
                    ? (e.equals(args.get(0)) ? 0.3f : 0.2f)
                    : -1.0f;
                if (ratio < 0.0f) {
                    return chain.proceed();
                }
                return FusionConfigUtils.runWithScaledAnimConfig(chain.getThisObject(), ratio, new ChainCallback(chain));
            }
            case 2: {
                // Delegates to HookRegistry.dispatch with slot 0; case 4 does the same with slot
                // 1.
                return HookRegistry.dispatch(chain, 0);
            }
            case 3: {
                // Acts only while HookRegistry holds an active target and the receiver of this
                // call is an instance of that target's inputType.
                HookTarget target = (HookTarget) HookRegistry.activeTarget.get();
                if (target == null || !target.inputType.isInstance(chain.getThisObject())) {
                    return chain.proceed();
                }
                Object delay = chain.getArgs().get(0);
                // A non-numeric or already zero first argument leaves nothing to strip. Otherwise
                // the call proceeds with a copied argument array whose first slot is 0L, and the
                // original delay is logged afterwards; for example, a delay of 120 logs
                // nativeDelay=120ms.
                if (!(delay instanceof Number) || ((Number) delay).longValue() == 0L) {
                    return chain.proceed();
                }
                Object[] nextArgs = chain.getArgs().toArray();
                nextArgs[0] = 0L;
                Object result = chain.proceed(nextArgs);
                HookRegistry.log("control-center carrier stagger removed nativeDelay=" + ((Number) delay).longValue() + "ms", 16);
                return result;
            }
            case 4: {
                return HookRegistry.dispatch(chain, 1);
            }
            case 5: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof Activity) {
                    // Called only after the original returns, and only when the receiver is an
                    // Activity.
                    ContextHelper.onActivityAttached((Activity) thisObject);
                }
                return result;
            }
            case 6: {
                // Only the activity that ContextHelper currently tracks is torn down; calls on any
                // other instance pass straight through.
                if (chain.getThisObject() != ContextHelper.activityRef.get()) {
                    return chain.proceed();
                }
                // State is cleared before the original runs. enabled goes false, the shake
                // listener is updated, the weak reference is replaced by an empty one, and both
                // per-view maps used by cases 9 and 17 are emptied, so no gesture state outlives
                // the activity.
                ContextHelper.enabled = false;
                ContextHelper.updateShakeListener();
                ContextHelper.activityRef = new WeakReference<>(null);
                ContextHelper.pendingViews.clear();
                ContextHelper.attachedViews.clear();
                return chain.proceed();
            }
            case 7: {
                // When canTriggerGesture allows gesture 11, the literal "no_action" is returned in
                // place of the original result. Case 8 does the same for gesture 10.
                return ContextHelper.canTriggerGesture(11) ? "no_action" : chain.proceed();
            }
            case 8: {
                return ContextHelper.canTriggerGesture(10) ? "no_action" : chain.proceed();
            }
            case 9: {
                if (chain.getArgs().isEmpty()) {
                    return chain.proceed();
                }
                Object first = chain.getArgs().get(0);
                if (!(first instanceof MotionEvent)) {
                    return chain.proceed();
                }
                MotionEvent event = (MotionEvent) first;
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) {
                    return chain.proceed();
                }
                View view = (View) thisObject;
                // Gesture 7 must be configured above 1; otherwise touch tracking is skipped
                // entirely.
                if (ContextHelper.config.getGestureAction(7) <= 1) {
                    return chain.proceed();
                }
                // A view that is not idle loses its tracked state, so a tap made before it became
                // busy cannot pair with one made after.
                if (!ContextHelper.isLauncherIdle(view)) {
                    ContextHelper.attachedViews.remove(view);
                    return chain.proceed();
                }
                GestureState state;
                synchronized (ContextHelper.attachedViews) {
                    // Each view gets its own GestureState, created under the map's lock.
                    state = (GestureState) ContextHelper.attachedViews.computeIfAbsent(view, ignored -> new GestureState());
                }
                // Per-view state works as follows: moved stays true from a down until the finger
                // leaves the touch slop; pressed records that the last release was a quick tap;
                // deltaX, deltaY and upTime keep that tap's down position and release time. The
                // masked actions compared here are the platform's ACTION_DOWN 0, ACTION_UP 1,
                // ACTION_MOVE 2, ACTION_CANCEL 3 and ACTION_POINTER_DOWN 5.
                int action = event.getActionMasked();
                long now = event.getEventTime();
                if (action == 0) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledDoubleTapSlop();
                    // Second tap close in time and place to the previous one counts as a double tap.
                    if (state.pressed && now - state.upTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        float dx = event.getX() - state.deltaX;
                        float dy = event.getY() - state.deltaY;
                        // Squared distances avoid a square root. With a slop of 100 px, offsets of
                        // 60 and 70 give 8500, which is within 10000, so the pair counts when both
                        // points are empty area and gesture 7 is dispatched.
                        if ((long) (dx * dx + dy * dy) <= (long) slop * (long) slop && ContextHelper.isEmptyAreaTap(view, state.deltaX, state.deltaY)
                            && ContextHelper.isEmptyAreaTap(view, event.getX(), event.getY())) {
                            ContextHelper.dispatchGestureAction(7, view.getContext());
                        }
                    }
                    // Every down starts a new candidate and clears pressed until its own release
                    // decides whether it was a tap.
                    state.startX = event.getX();
                    state.startY = event.getY();
                    state.downTime = now;
                    state.moved = true;
                    state.pressed = false;
                } else if (action == 2 && state.moved) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    float dx = event.getX() - state.startX;
                    float dy = event.getY() - state.startY;
                    // Moving beyond the touch slop, for example 30 px when the slop is 24, ends
                    // the candidate, so its release is not a tap.
                    if ((long) (dx * dx + dy * dy) > (long) slop * (long) slop) {
                        state.moved = false;
                        state.pressed = false;
                    }
                } else if (action == 1 && state.moved) {
                    long duration = now - state.downTime;
                    // A release within the tap timeout marks the gesture as a tap. Its down
                    // position and release time are stored for the next down to compare against.
                    boolean tap = duration <= ViewConfiguration.getTapTimeout();
                    state.deltaX = state.startX;
                    state.deltaY = state.startY;
                    state.upTime = now;
                    state.moved = false;
                    state.pressed = tap;
                } else if (action == 3 || action == 5) {
                    state.moved = false;
                    state.pressed = false;
                }
                // This tracking only observes; the original handler runs on every path through
                // this branch.
                return chain.proceed();
            }
            case 10: {
                // Same pattern as cases 7 and 8, but returning FALSE; case 13 repeats the gesture
                // 10 test.
                return ContextHelper.canTriggerGesture(11) ? Boolean.FALSE : chain.proceed();
            }
            case 11: {
                return ContextHelper.canTriggerGesture(10) ? Boolean.FALSE : chain.proceed();
            }
            case 12: {
                if (chain.getArgs().isEmpty()) {
                    return chain.proceed();
                }
                Object first = chain.getArgs().get(0);
                if (!(first instanceof MotionEvent)) {
                    return chain.proceed();
                }
                MotionEvent event = (MotionEvent) first;
                // Only move events are considered, and only when gesture 10 or 11 is enabled for
                // the current pointer count.
                if (event.getActionMasked() != 2) {
                    return chain.proceed();
                }
                if (!ContextHelper.isActionEnabled(ContextHelper.config, 10, event.getPointerCount())
                    && !ContextHelper.isActionEnabled(ContextHelper.config, 11, event.getPointerCount())) {
                    return chain.proceed();
                }
                Object thisObject = chain.getThisObject();
                if (!ContextHelper.isLauncherIdle(thisObject)) {
                    return chain.proceed();
                }
                Object lastY = ContextHelper.getInstanceField(thisObject, "mLastMotionY");
                if (!(lastY instanceof Number)) {
                    return chain.proceed();
                }
                // Direction comes from the launcher's own mLastMotionY. A last Y of 400 and a
                // current Y of 430 give dy 30 and gesture 11; a current Y of 370 gives gesture 10;
                // an unchanged Y gives -1. If the chosen gesture is enabled, FALSE is returned and
                // the original does not run.
                float dy = event.getY() - ((Number) lastY).floatValue();
                int action = dy > 0.0f ? 11 : dy < 0.0f ? 10 : -1;
                if (!ContextHelper.isActionEnabled(ContextHelper.config, action, event.getPointerCount())) {
                    return chain.proceed();
                }
                return Boolean.FALSE;
            }
            case 13: {
                return ContextHelper.canTriggerGesture(10) ? Boolean.FALSE : chain.proceed();
            }
            case 14: {
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) {
                    return chain.proceed();
                }
                View view = (View) thisObject;
                if (chain.getArgs().isEmpty()) {
                    return chain.proceed();
                }
                Object value = chain.getArgs().get(0);
                if (!(value instanceof Float)) {
                    return chain.proceed();
                }
                float scale = (Float) value;
                // A scale beyond ±0.02 picks gesture 8 when positive or 9 when negative; for
                // example, 0.05 gives 8. Smaller values mean no gesture. FALSE is returned only
                // when that gesture is configured above 1 and the launcher is idle.
                int action = scale > 0.02f ? 8 : scale < -0.02f ? 9 : -1;
                if (action < 0 || ContextHelper.config.getGestureAction(action) <= 1 || !ContextHelper.isLauncherIdle(view)) {
                    return chain.proceed();
                }
                return Boolean.FALSE;
            }
            case 15: {
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) {
                    return chain.proceed();
                }
                View view = (View) thisObject;
                if (chain.getArgs().isEmpty()) {
                    return chain.proceed();
                }
                Object value = chain.getArgs().get(0);
                if (!(value instanceof Float)) {
                    return chain.proceed();
                }
                float scale = (Float) value;
                int action = scale > 0.02f ? 8 : scale < -0.02f ? 9 : -1;
                if (action < 0) {
                    return chain.proceed();
                }
                if (ContextHelper.config.getGestureAction(action) <= 1 || !ContextHelper.isLauncherIdle(view)) {
                    return chain.proceed();
                }
                // The pinch is consumed only if dispatchGestureAction reports success. From this
                // point the method returns null and the original does not run, even when the reset
                // below fails.
                if (!ContextHelper.dispatchGestureAction(action, view.getContext())) {
                    return chain.proceed();
                }
                // Falls back to the raw scale when getDampingScale is missing, throws or returns
                // something that is not a number.
                float damping = scale;
                try {
                    Object value2 = ContextHelper.invokeMethod(view, "getDampingScale", new Class[]{Float.TYPE}, new Object[]{scale});
                    if (value2 instanceof Number) {
                        damping = ((Number) value2).floatValue();
                    }
                } catch (Throwable ignored) {
                }
                // Cancel the pinch and put the workspace back to its unscaled state.
                try {
                    ContextHelper.invokeMethod(view, "finishCurrentGesture", new Class[0]);
                    // Read before mState is overwritten, so the READY_TO_EDIT check below sees the
                    // state the view had before the reset.
                    Object currentState = ContextHelper.getInstanceField(view, "mState");
                    ClassLoader loader = view.getClass().getClassLoader();
                    Class<?> pinchingState = null;
                    try {
                        // Loaded from the view's own class loader without initialisation. When the
                        // class is absent, FOLLOW and READY_TO_EDIT stay null, mState is not
                        // written and the hotseat call is skipped.
                        pinchingState = Class.forName("com.miui.home.launcher.Workspace$PinchingState", false, loader);
                    } catch (Throwable ignored) {
                    }
                    Object follow = pinchingState == null ? null : ContextHelper.getStaticField(pinchingState, "FOLLOW");
                    Object readyToEdit = pinchingState == null ? null : ContextHelper.getStaticField(pinchingState, "READY_TO_EDIT");
                    if (follow != null) {
                        Class<?> owner = view.getClass();
                        // mState may be declared on a superclass, so the hierarchy is walked
                        // upward. Running out of classes throws, and the outer catch logs that
                        // like any other reset failure.
                        while (owner != null) {
                            try {
                                Field field = owner.getDeclaredField("mState");
                                field.setAccessible(true);
                                field.set(view, follow);
                                break;
                            } catch (NoSuchFieldException ignored) {
                                owner = owner.getSuperclass();
                            }
                        }
                        if (owner == null) {
                            throw new NoSuchFieldException(view.getClass().getName() + "#mState");
                        }
                    }
                    if (currentState != null && currentState.equals(readyToEdit)) {
                        Object launcher = ContextHelper.getInstanceField(view, "mLauncher");
                        if (launcher != null) {
                            ContextHelper.invokeMethod(launcher, "changeEditingEntryViewToHotseats", new Class[0]);
                        }
                    }
                    // Runs last, with the damped scale computed above.
                    ContextHelper.invokeMethod(view, "resetCellScreenScale", new Class[]{Float.TYPE}, new Object[]{damping});
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "launcher pinch reset failed", e);
                }
                return null;
            }
            case 16: {
                Object result = chain.proceed();
                Object textView = chain.getArgs().get(0);
                if (textView instanceof View) {
                    // Acts after the original has run; case 18 does the same for a View returned
                    // by its call.
                    ContextHelper.updateShortcutVisibility((View) textView);
                }
                return result;
            }
            case 17: {
                if (chain.getArgs().isEmpty()) {
                    return chain.proceed();
                }
                Object first = chain.getArgs().get(0);
                if (!(first instanceof MotionEvent)) {
                    return chain.proceed();
                }
                MotionEvent event = (MotionEvent) first;
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) {
                    return chain.proceed();
                }
                View view = (View) thisObject;
                // Skipped unless gesture 4 or 5 is configured above 1 and the launcher is idle.
                if (ContextHelper.config.getGestureAction(4) <= 1 && ContextHelper.config.getGestureAction(5) <= 1) {
                    return chain.proceed();
                }
                if (!ContextHelper.isLauncherIdle(view)) {
                    return chain.proceed();
                }
                GestureDetector detector;
                // Each view's GestureDetector is created lazily under the map's lock, with long
                // press disabled. It is reused for that view's later events until case 6 empties
                // the map.
                synchronized (ContextHelper.pendingViews) {
                    detector = (GestureDetector) ContextHelper.pendingViews.get(view);
                    if (detector == null) {
                        detector = new GestureDetector(view.getContext(), new SwipeGestureListener(view));
                        detector.setIsLongpressEnabled(false);
                        ContextHelper.pendingViews.put(view, detector);
                    }
                }
                // Every event is fed to the detector, but only a release that it reports as
                // handled returns TRUE in place of the original, so down and move events still
                // reach the launcher.
                boolean handled = detector.onTouchEvent(event);
                if (event.getActionMasked() == 1 && handled) {
                    return Boolean.TRUE;
                }
                return chain.proceed();
            }
            case 18: {
                Object result = chain.proceed();
                if (result instanceof View) {
                    ContextHelper.updateShortcutVisibility((View) result);
                }
                return result;
            }
            case 19: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof Activity) {
                    ContextHelper.onActivityAttached((Activity) thisObject);
                    // Only this branch sets enabled to true. Cases 6 and 20 clear it, and only for
                    // the activity that ContextHelper is tracking.
                    ContextHelper.enabled = true;
                    ContextHelper.updateShakeListener();
                }
                return result;
            }
            case 20: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof Activity && (Activity) thisObject == ContextHelper.activityRef.get()) {
                    ContextHelper.enabled = false;
                    ContextHelper.updateShakeListener();
                }
                return result;
            }
            case 21: {
                // Needs an Integer direction, a MotionEvent and an idle launcher; anything else
                // runs the original.
                if (chain.getArgs().size() < 2) {
                    return chain.proceed();
                }
                Object first = chain.getArgs().get(0);
                if (!(first instanceof Integer)) {
                    return chain.proceed();
                }
                int direction = (Integer) first;
                Object second = chain.getArgs().get(1);
                if (!(second instanceof MotionEvent) || !ContextHelper.isLauncherIdle(chain.getThisObject())) {
                    return chain.proceed();
                }
                MotionEvent event = (MotionEvent) second;
                int action = -1;
                // With one pointer, direction 11 maps to gesture 0 and 10 maps to 2; with two
                // pointers, 11 maps to 1 and 10 maps to 3. Other directions or pointer counts
                // leave -1, which is still passed on, and a receiver that is not a View passes a
                // null context.
                if (event.getPointerCount() == 1) {
                    action = direction == 11 ? 0 : direction == 10 ? 2 : -1;
                } else if (event.getPointerCount() == 2) {
                    action = direction == 11 ? 1 : direction == 10 ? 3 : -1;
                }
                Object thisObject = chain.getThisObject();
                Context context = thisObject instanceof View ? ((View) thisObject).getContext() : null;
                // TRUE replaces the original result only when the dispatch reports success.
                if (!ContextHelper.dispatchGestureAction(action, context)) {
                    return chain.proceed();
                }
                return Boolean.TRUE;
            }
            case 22: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    // Cases 22, 23, 25 and 29 restyle only after the original has run, each
                    // handing a View to updateSurface. Here it is the receiver itself; in case 23
                    // it is the receiver's view field.
                    NotificationSurfaceHooks.updateSurface((View) thisObject);
                }
                return result;
            }
            case 23: {
                Object result = chain.proceed();
                Object current = NotificationSurfaceHooks.getFieldValue(chain.getThisObject(), "view");
                if (current instanceof View) {
                    NotificationSurfaceHooks.updateSurface((View) current);
                }
                return result;
            }
            case 24: {
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) {
                    return chain.proceed();
                }
                View view = (View) thisObject;
                SurfaceState state = NotificationSurfaceHooks.getSurfaceState(view);
                // The original is skipped, returning null, only while the view's surface state is
                // active and its background is still that state's wrapper. A missing state or a
                // replaced background lets the original run.
                if (state == null || !state.active || view.getBackground() != state.wrapper) {
                    return chain.proceed();
                }
                return null;
            }
            case 25: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View surface = null;
                if (thisObject instanceof View) {
                    View provider = (View) thisObject;
                    SurfaceState state = NotificationSurfaceHooks.getSurfaceState(provider);
                    // The row held in the surface state is used first. When there is no state or
                    // the row is gone, the ancestors are searched instead.
                    if (state == null || state.row.get() == null) {
                        // Look up to 8 parents for the view whose background is this provider.
                        ViewParent parent = provider.getParent();
                        View scan = parent instanceof View ? (View) parent : null;
                        int depth = 0;
                        while (scan != null && depth < 8) {
                            if (NotificationSurfaceHooks.findBackgroundView(scan) == provider) {
                                surface = scan;
                                break;
                            }
                            ViewParent next = scan.getParent();
                            scan = next instanceof View ? (View) next : null;
                            depth++;
                        }
                    } else {
                        surface = (View) state.row.get();
                    }
                    // Nothing is restyled when neither source yields a surface.
                    if (surface != null) {
                        NotificationSurfaceHooks.updateSurface(surface);
                    }
                }
                return result;
            }
            case 26: {
                Object thisObject = chain.getThisObject();
                ChangeFlags cache = BatteryPrefUtils.getCache(thisObject);
                boolean chargeProtection = BatteryPrefUtils.isFeatureEnabled(FeatureToggle.CHARGE_FEATURES);
                boolean changed = cache.differsFrom(chargeProtection);
                // With the feature off and no change reported by the cache, the fields are left
                // alone.
                if (!chargeProtection && !changed) {
                    return chain.proceed();
                }
                Field pField = BatteryPrefUtils.findField(thisObject, "p");
                Field qField = BatteryPrefUtils.findField(thisObject, "q");
                // The current p and q are read before anything is written, so the first enabled
                // call can save them.
                boolean originalP = pField.getBoolean(thisObject);
                boolean originalQ = qField.getBoolean(thisObject);
                boolean[] values;
                // While enabled both flags are forced on; the saved values come back once it is turned off.
                synchronized (cache) {
                    // Example: an enabled call with p false and q true saves false and true, sets
                    // active and writes true, true. The next disabled call writes false, true back
                    // and clears active, and later disabled calls write the current values
                    // unchanged.
                    if (chargeProtection) {
                        if (!cache.active) {
                            cache.pending = originalP;
                            cache.dirty = originalQ;
                            cache.active = true;
                        }
                        values = new boolean[]{true, true};
                    } else if (!cache.active) {
                        values = new boolean[]{originalP, originalQ};
                    } else {
                        cache.active = false;
                        values = new boolean[]{cache.pending, cache.dirty};
                    }
                }
                pField.setBoolean(thisObject, values[0]);
                qField.setBoolean(thisObject, values[1]);
                // Only when a change is reported is the B map cleared; when turning on, the two
                // wired-charge preferences are also made visible.
                if (changed) {
                    Field cacheField = BatteryPrefUtils.findField(thisObject, "B");
                    Object preferenceMap = cacheField.get(thisObject);
                    if (preferenceMap instanceof Map<?, ?>) {
                        ((Map<?, ?>) preferenceMap).clear();
                    }
                    if (chargeProtection) {
                        String[] keys = {
                            "pref_key_charge_protection_wired_charge_category",
                            "pref_key_charge_protection_wired_charge_mode"
                        };
                        for (String key : keys) {
                            Object pref = BatteryPrefUtils.invokeMethod(thisObject, "findPreference", key);
                            if (pref != null) {
                                BatteryPrefUtils.invokeMethod(pref, "setVisible", Boolean.TRUE);
                            }
                        }
                    }
                }
                // The original runs last, after p and q have been rewritten.
                return chain.proceed();
            }
            case 27: {
                Object thisObject = chain.getThisObject();
                ChangeFlags cache = BatteryPrefUtils.getCache(thisObject);
                // Compares against false and clears the B map when the cache reports a difference.
                // It then resets active without writing p or q back.
                if (cache.differsFrom(false)) {
                    Field cacheField = BatteryPrefUtils.findField(thisObject, "B");
                    Object preferenceMap = cacheField.get(thisObject);
                    if (preferenceMap instanceof Map<?, ?>) {
                        ((Map<?, ?>) preferenceMap).clear();
                    }
                }
                synchronized (cache) {
                    cache.active = false;
                }
                return chain.proceed();
            }
            case 28: {
                Object preference = chain.getArgs().get(0);
                // Active only when BATTERY_DETAILS is enabled and the preference argument is not
                // null.
                if (!BatteryPrefUtils.isFeatureEnabled(FeatureToggle.BATTERY_DETAILS) || preference == null) {
                    return chain.proceed();
                }
                String parentKey = (String) BatteryPrefUtils.invokeMethod(preference, "getKey");
                String viewKey = (String) BatteryPrefUtils.invokeMethod(chain.getThisObject(), "getKey");
                // The call is intercepted only when the receiver's key is the battery info
                // category and the argument's key is in referenceKeys. That key is then passed to
                // addPreferenceKey and FALSE is returned without running the original.
                if (!"preference_key_category_battery_info".equals(viewKey)
                    || parentKey == null
                    || !BatteryPrefUtils.referenceKeys.contains(parentKey)) {
                    return chain.proceed();
                }
                BatteryPrefUtils.addPreferenceKey(chain.getThisObject(), parentKey);
                return Boolean.FALSE;
            }
            // NotificationContentView#selectLayout (the other version's HookInterceptor2 case 24):
            // when the call changed mVisibleType (-1 when unreadable), the row is styled again, so
            // the texts now shown take the surface's colours too.
            case 29: {
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) {
                    return chain.proceed();
                }
                // Read before the original runs, because comparing it with the value afterwards is
                // how a change is detected.
                int visibleType = NotificationSurfaceHooks.getIntField((View) thisObject, "mVisibleType", -1);
                Object result = chain.proceed();
                Object row = NotificationSurfaceHooks.getFieldValue(thisObject, "mContainingNotification");
                if (NotificationSurfaceHooks.getIntField((View) thisObject, "mVisibleType", -1) != visibleType && row instanceof View) {
                    NotificationSurfaceHooks.updateSurface((View) row);
                }
                return result;
            }
            default: {
                // Every unlisted index, including negative ones, increments the counter before the
                // original and updates preferences after it.
                Object thisObject = chain.getThisObject();
                BatteryPrefUtils.incrementCounter(thisObject);
                Object result = chain.proceed();
                BatteryPrefUtils.updatePreferences(thisObject);
                return result;
            }
        }
    }
}
