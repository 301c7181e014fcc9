/*
 * Sends every intercepted call through one switch on the mode fixed at construction. One Hooker
 * class therefore serves dialog animations, pinch handling, launcher gesture overrides,
 * notification surface updates and charge-protection settings. Most branches either return a
 * replacement value without calling the original, or call chain.proceed and then act on the result
 * or the receiver. The modes share state through static fields of ThemeHelper, PinchHooks,
 * NotificationSurfaceHook, BlurHelper and BatteryHooks; for example, modes 5 and 19 attach the
 * activity that modes 6 and 20 compare against.
 */
package app.hook;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class HookInterceptor2 implements XposedInterface.Hooker {
    /**
     * Selects the branch in intercept. Values 0 through 28 have their own branches, and any other
     * value falls to default, which resets the charge state.
     */
    public final int mode;

    public HookInterceptor2(int mode) {
        this.mode = mode;
    }

    /**
     * Only mode is kept, so this behaves exactly like the one-argument constructor.
     */
    public HookInterceptor2(HookTarget target, int mode) {
        this.mode = mode;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        try {
            switch (mode) {
                case 0: {
                    List<Object> args = chain.getArgs();
                    Object thisObject = chain.getThisObject();
                    // The animation is only considered when the third argument is Boolean.TRUE and
                    // the dialogAnimation setting is enabled. Otherwise the original runs.
                    if (Boolean.TRUE.equals(args.get(2)) && BlurUtils.isFeatureEnabled(Module.SETTINGS.dialogAnimation)) {
                        float f = ((Number) args.get(1)).floatValue();
                        // Only the end targets 0 and 1 are handled. A value such as 0.5 proceeds
                        // unchanged.
                        if (f == 0.0f || f == 1.0f) {
                            // Starts as true, so a reflection failure or a null outer instance
                            // leaves the original call in place.
                            boolean inMirror = true;
                            try {
                                // this$0 is the enclosing instance of an inner class. Only an
                                // explicit Boolean.FALSE from its getInMirror clears inMirror.
                                Object dialogControl = BlurUtils.findField(thisObject.getClass(), "this$0").get(thisObject);
                                if (dialogControl != null) {
                                    Method method = dialogControl.getClass().getMethod("getInMirror");
                                    inMirror = !Boolean.FALSE.equals(method.invoke(dialogControl));
                                }
                            } catch (ReflectiveOperationException | RuntimeException ignored) {
                            }
                            if (!inMirror) {
                                // Target 0 maps to a duration argument of 0.2 and target 1 to 0.3.
                                return BlurUtils.runDialogAnimation(thisObject, f <= 0.0f ? 0.2f : 0.3f, new ProgressDialogHook(chain));
                            }
                        }
                        return chain.proceed();
                    }
                    return chain.proceed();
                }
                case 1: {
                    List<Object> args = chain.getArgs();
                    // Needs arguments 1 and 2 to be TRUE and argument 3 not TRUE. For example,
                    // (true, true, true, false) with the setting on animates, and a null fourth
                    // argument also counts as not TRUE.
                    boolean bl = Boolean.TRUE.equals(args.get(1)) && Boolean.TRUE.equals(args.get(2)) && !Boolean.TRUE.equals(args.get(3)) && BlurUtils.isFeatureEnabled(Module.SETTINGS.dialogAnimation);
                    if (bl) {
                        // Argument 0 being TRUE picks 0.3; anything else, including null, picks
                        // 0.2.
                        return BlurUtils.runDialogAnimation(chain.getThisObject(), Boolean.TRUE.equals(args.get(0)) ? 0.3f : 0.2f, new ProgressDialogHook(chain));
                    }
                    return chain.proceed();
                }
                case 2: {
                    return PinchHooks.handleHook(chain, 0);
                }
                case 3: {
                    // Applies only while a pinch context is set and the receiver is an instance of
                    // its target class.
                    PinchContext pinchContext = (PinchContext) PinchHooks.currentContext.get();
                    if (pinchContext != null && pinchContext.targetClass.isInstance(chain.getThisObject())) {
                        Object delay = chain.getArgs().get(0);
                        if (delay instanceof Number) {
                            Number number = (Number) delay;
                            // A zero delay proceeds as is, with no array copy and no log line.
                            if (number.longValue() != 0L) {
                                // The arguments are copied into a new array, so the first one can
                                // become 0L without changing the chain's own list.
                                Object[] objectArray = chain.getArgs().toArray();
                                objectArray[0] = 0L;
                                Object result = chain.proceed(objectArray);
                                // Logged after proceed, so the line appears only when the call
                                // returned normally.
                                PinchHooks.logDebug("control-center carrier stagger removed nativeDelay=" + number.longValue() + "ms", 16);
                                return result;
                            }
                        }
                    }
                    return chain.proceed();
                }
                case 4: {
                    return PinchHooks.handleHook(chain, 1);
                }
                case 5: {
                    // Proceeds first, so ThemeHelper attaches to the activity only after the
                    // original call has finished.
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    if (object2 instanceof Activity) {
                        ThemeHelper.attachActivity((Activity) object2);
                    }
                    return object;
                }
                case 6: {
                    // Only the activity ThemeHelper currently tracks causes the reset. The weak
                    // reference is replaced and both per-view maps are cleared, so no views of the
                    // old activity are kept.
                    if (chain.getThisObject() == ThemeHelper.currentActivity.get()) {
                        ThemeHelper.resumed = false;
                        ThemeHelper.refreshState();
                        ThemeHelper.currentActivity = new WeakReference<>(null);
                        ThemeHelper.gestureDetectors.clear();
                        ThemeHelper.touchStates.clear();
                    }
                    return chain.proceed();
                }
                case 7: {
                    // When gesture 11 is overridden, the string no_action replaces the original
                    // result. Mode 8 does the same for gesture 10.
                    if (ThemeHelper.isGestureOverridden(11)) {
                        return "no_action";
                    }
                    return chain.proceed();
                }
                case 8: {
                    if (ThemeHelper.isGestureOverridden(10)) {
                        return "no_action";
                    }
                    return chain.proceed();
                }
                case 9: {
                    // Tracks taps on the view to detect a double tap.
                    if (!chain.getArgs().isEmpty()) {
                        Object obj = chain.getArgs().get(0);
                        if (obj instanceof MotionEvent) {
                            MotionEvent motionEvent = (MotionEvent) obj;
                            Object thisObject = chain.getThisObject();
                            if (thisObject instanceof View) {
                                View view = (View) thisObject;
                                // Tap tracking runs only when the action configured for gesture 7
                                // is above 1.
                                if (ThemeHelper.gestureConfig.actionFor(7) > 1) {
                                    if (!ThemeHelper.isTargetView(view)) {
                                        // A view that is no longer a target loses its stored
                                        // state, so the map does not keep it.
                                        ThemeHelper.touchStates.remove(view);
                                        return chain.proceed();
                                    }
                                    Map map = ThemeHelper.touchStates;
                                    TouchState touchState;
                                    // computeIfAbsent runs under the map's lock because mode 6
                                    // clears the same map.
                                    synchronized (map) {
                                        touchState = (TouchState) map.computeIfAbsent(view, new ValueMappingFunction(22));
                                    }
                                    int n = motionEvent.getActionMasked();
                                    long l = motionEvent.getEventTime();
                                    // Action 0 is ACTION_DOWN. A new down counts as a double tap
                                    // if the previous up was a quick tap within the double-tap
                                    // timeout, the two points are within the double-tap slop, and
                                    // both lie inside the view.
                                    if (n == 0) {
                                        int n2 = ViewConfiguration.get(view.getContext()).getScaledDoubleTapSlop();
                                        if (touchState.tapPending && l - touchState.lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                                            float lastX = touchState.lastTapX;
                                            float lastY = touchState.lastTapY;
                                            float f = motionEvent.getX() - lastX;
                                            float f2 = motionEvent.getY() - lastY;
                                            long slop = n2;
                                            // Squared distances avoid a square root. For example,
                                            // with a slop of 100, a move of 60 by 80 gives 3600 +
                                            // 6400 = 10000, which still passes. The float sum is
                                            // truncated to long before the comparison.
                                            if ((long) (f2 * f2 + f * f) <= slop * slop && ThemeHelper.isPointInside(view, lastX, lastY) && ThemeHelper.isPointInside(view, motionEvent.getX(), motionEvent.getY())) {
                                                ThemeHelper.performAction(7, view.getContext());
                                            }
                                        }
                                        // Every down restarts tracking and clears tapPending, so a
                                        // third tap first needs another quick tap.
                                        touchState.downX = motionEvent.getX();
                                        touchState.downY = motionEvent.getY();
                                        touchState.downTime = l;
                                        touchState.tracking = true;
                                        touchState.tapPending = false;
                                    } else if (n == 2 && touchState.tracking) {
                                        int n3 = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                                        float f = motionEvent.getX() - touchState.downX;
                                        float f3 = motionEvent.getY() - touchState.downY;
                                        long slop = n3;
                                        if ((long) (f3 * f3 + f * f) > slop * slop) {
                                            touchState.tracking = false;
                                            touchState.tapPending = false;
                                        }
                                    } else if (n == 1 && touchState.tracking) {
                                        boolean bl = l - touchState.downTime <= ViewConfiguration.getTapTimeout();
                                        touchState.lastTapX = touchState.downX;
                                        touchState.lastTapY = touchState.downY;
                                        touchState.lastTapTime = l;
                                        touchState.tracking = false;
                                        touchState.tapPending = bl;
                                    } else if (n == 3 || n == 5) {
                                        touchState.tracking = false;
                                        touchState.tapPending = false;
                                    }
                                    // The event is always passed on, so the double-tap action runs
                                    // alongside the original handling.
                                    return chain.proceed();
                                }
                            }
                        }
                    }
                    return chain.proceed();
                }
                case 10: {
                    // Modes 10 and 11 mirror modes 7 and 8 for methods that return a boolean,
                    // answering false instead of calling the original.
                    if (ThemeHelper.isGestureOverridden(11)) {
                        return false;
                    }
                    return chain.proceed();
                }
                case 11: {
                    if (ThemeHelper.isGestureOverridden(10)) {
                        return false;
                    }
                    return chain.proceed();
                }
                case 12: {
                    if (!chain.getArgs().isEmpty()) {
                        Object object = chain.getArgs().get(0);
                        if (object instanceof MotionEvent) {
                            MotionEvent event = (MotionEvent) object;
                            // Only considers ACTION_MOVE on a target view while either vertical
                            // swipe gesture matches the pointer count.
                            if (event.getActionMasked() == 2
                                    && (ThemeHelper.matchesGesture(ThemeHelper.gestureConfig, 10, event.getPointerCount())
                                    || ThemeHelper.matchesGesture(ThemeHelper.gestureConfig, 11, event.getPointerCount()))
                                    && ThemeHelper.isTargetView(chain.getThisObject())) {
                                Object object3 = ThemeHelper.readField(chain.getThisObject(), "mLastMotionY");
                                if (object3 instanceof Number) {
                                    float f = event.getY() - ((Number) object3).floatValue();
                                    // A positive delta (moving down) maps to 11, a negative one to
                                    // 10, and no movement to -1. For example, y = 120 with
                                    // mLastMotionY = 100 gives 20, so 11. False is returned only
                                    // if that direction's gesture matches.
                                    int n4 = f > 0.0f ? 11 : (f < 0.0f ? 10 : -1);
                                    if (ThemeHelper.matchesGesture(ThemeHelper.gestureConfig, n4, event.getPointerCount())) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    return chain.proceed();
                }
                case 13: {
                    if (ThemeHelper.isGestureOverridden(10)) {
                        return false;
                    }
                    return chain.proceed();
                }
                case 14: {
                    Object object = chain.getThisObject();
                    if (object instanceof View) {
                        View view = (View) object;
                        if (!chain.getArgs().isEmpty() && (object = chain.getArgs().get(0)) instanceof Float) {
                            float f = (Float) object;
                            // Values beyond plus or minus 0.02 map to gesture 8 or 9. For example,
                            // 0.05 gives 8, while -0.01 gives -1.
                            int n = f > 0.02f ? 8 : (f < -0.02f ? 9 : -1);
                            // n >= 0 is checked first, so actionFor is never called with -1.
                            boolean bl = n >= 0 && ThemeHelper.gestureConfig.actionFor(n) > 1 && ThemeHelper.isTargetView(view);
                            if (bl) {
                                return false;
                            }
                            return chain.proceed();
                        }
                        return chain.proceed();
                    }
                    return chain.proceed();
                }
                case 15: {
                    Object object = chain.getThisObject();
                    if (object instanceof View) {
                        View view = (View) object;
                        if (!chain.getArgs().isEmpty() && (object = chain.getArgs().get(0)) instanceof Float) {
                            Float scale = (Float) object;
                            float f = scale;
                            int n = f > 0.02f ? 8 : (f < -0.02f ? 9 : -1);
                            if (n < 0) {
                                return chain.proceed();
                            }
                            // performAction is evaluated last, so it fires only when the gesture
                            // is configured and the view is a target. If it returns false, the
                            // original runs.
                            boolean bl = ThemeHelper.gestureConfig.actionFor(n) > 1 && ThemeHelper.isTargetView(view) && ThemeHelper.performAction(n, view.getContext());
                            if (!bl) {
                                return chain.proceed();
                            }
                            // Starts from the raw scale and switches to the getDampingScale result
                            // when that is a Number. Any failure keeps the raw value.
                            float f2 = scale;
                            try {
                                object = ThemeHelper.invokeMethod(view, "getDampingScale", new Class[]{float.class}, scale);
                                if (object instanceof Number) {
                                    f2 = ((Number) object).floatValue();
                                }
                            } catch (Throwable throwable) {
                                // ignored
                            }
                            try {
                                ThemeHelper.invokeMethod(view, "finishCurrentGesture", new Class[0]);
                                // The old state is read before it is overwritten, so the
                                // READY_TO_EDIT check below compares against the previous value.
                                Object object2 = ThemeHelper.readField(view, "mState");
                                ClassLoader classLoader = view.getClass().getClassLoader();
                                Class<?> clazz2 = null;
                                try {
                                    clazz2 = Class.forName("com.miui.home.launcher.Workspace$PinchingState", false, classLoader);
                                } catch (Throwable throwable) {
                                    // ignored
                                }
                                // Both constants stay null if the class cannot be loaded. That
                                // skips the state write and the hotseat switch.
                                object = clazz2 == null ? null : ThemeHelper.readStaticField(clazz2, "FOLLOW");
                                Object object3 = clazz2 == null ? null : ThemeHelper.readStaticField(clazz2, "READY_TO_EDIT");
                                if (object != null) {
                                    Class<?> clazz3 = view.getClass();
                                    // Walks up the class hierarchy to the first declared mState.
                                    // If it runs past the top, the exception thrown here is caught
                                    // below and logged.
                                    while (true) {
                                        if (clazz3 == null) {
                                            throw new NoSuchFieldException(view.getClass().getName().concat("#mState"));
                                        }
                                        try {
                                            Field field = clazz3.getDeclaredField("mState");
                                            field.setAccessible(true);
                                            field.set(view, object);
                                            break;
                                        } catch (NoSuchFieldException noSuchFieldException) {
                                            clazz3 = clazz3.getSuperclass();
                                        }
                                    }
                                }
                                if (object2 != null && object2.equals(object3)) {
                                    Object launcher = ThemeHelper.readField(view, "mLauncher");
                                    if (launcher != null) {
                                        ThemeHelper.invokeMethod(launcher, "changeEditingEntryViewToHotseats", new Class[0]);
                                    }
                                }
                                ThemeHelper.invokeMethod(view, "resetCellScreenScale", new Class[]{float.class}, f2);
                                // Returning null replaces the original call entirely. On failure
                                // the action has already run, and null is still returned.
                                return null;
                            } catch (Throwable throwable) {
                                AppLog.logErrorWith("FusionStatusBar", "launcher pinch reset failed", throwable);
                                return null;
                            }
                        }
                        return chain.proceed();
                    }
                    return chain.proceed();
                }
                case 16: {
                    // Proceeds first, then registers the view passed as the first argument.
                    Object object = chain.proceed();
                    Object object2 = chain.getArgs().get(0);
                    if (object2 instanceof View) {
                        ThemeHelper.registerView((View) object2);
                    }
                    return object;
                }
                case 17: {
                    if (!chain.getArgs().isEmpty()) {
                        Object object = chain.getArgs().get(0);
                        if (object instanceof MotionEvent) {
                            MotionEvent motionEvent = (MotionEvent) object;
                            object = chain.getThisObject();
                            if (object instanceof View) {
                                View view = (View) object;
                                // A detector is used only when gesture 4 or 5 has an action above
                                // 1. One detector is created per view, with long press disabled,
                                // and kept in gestureDetectors, which mode 6 clears.
                                if (ThemeHelper.gestureConfig.actionFor(4) > 1 || ThemeHelper.gestureConfig.actionFor(5) > 1) {
                                    if (!ThemeHelper.isTargetView(view)) {
                                        return chain.proceed();
                                    }
                                    Map map = ThemeHelper.gestureDetectors;
                                    GestureDetector gestureDetector;
                                    synchronized (map) {
                                        gestureDetector = (GestureDetector) map.get(view);
                                        if (gestureDetector == null) {
                                            gestureDetector = new GestureDetector(view.getContext(), new GestureListener(view));
                                            gestureDetector.setIsLongpressEnabled(false);
                                            map.put(view, gestureDetector);
                                        }
                                    }
                                    boolean bl = gestureDetector.onTouchEvent(motionEvent);
                                    // Only an ACTION_UP that the detector consumed is swallowed by
                                    // returning true. Every other event still reaches the
                                    // original.
                                    if (motionEvent.getActionMasked() == 1 && bl) {
                                        return true;
                                    }
                                }
                                return chain.proceed();
                            }
                        }
                    }
                    return chain.proceed();
                }
                case 18: {
                    // Registers the View returned by the original call; any other result is
                    // returned untouched.
                    Object object = chain.proceed();
                    if (object instanceof View) {
                        ThemeHelper.registerView((View) object);
                    }
                    return object;
                }
                case 19: {
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    if (object2 instanceof Activity) {
                        ThemeHelper.attachActivity((Activity) object2);
                        // Unlike mode 5, this also marks the activity as resumed before
                        // refreshing.
                        ThemeHelper.resumed = true;
                        ThemeHelper.refreshState();
                    }
                    return object;
                }
                case 20: {
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    // Only the tracked activity clears resumed. Pausing any other activity changes
                    // nothing.
                    if (object2 instanceof Activity && (Activity) object2 == ThemeHelper.currentActivity.get()) {
                        ThemeHelper.resumed = false;
                        ThemeHelper.refreshState();
                    }
                    return object;
                }
                case 21: {
                    if (chain.getArgs().size() >= 2) {
                        Object object = chain.getArgs().get(0);
                        Object object2;
                        if (object instanceof Integer && (object2 = chain.getArgs().get(1)) instanceof MotionEvent
                                && ThemeHelper.isTargetView(chain.getThisObject())) {
                            MotionEvent motionEvent = (MotionEvent) object2;
                            int n = (Integer) object;
                            int n6 = motionEvent.getPointerCount();
                            // Maps the direction and pointer count to a gesture index. One pointer
                            // with 11 gives 0 and with 10 gives 2; two pointers give 1 and 3;
                            // anything else gives -1.
                            n6 = n6 == 1 ? (n == 11 ? 0 : (n == 10 ? 2 : -1)) : (n6 == 2 ? (n == 11 ? 1 : (n == 10 ? 3 : -1)) : -1);
                            Object thisObject = chain.getThisObject();
                            // context is null when the receiver is not a View.
                            Context context = thisObject instanceof View ? ((View) thisObject).getContext() : null;
                            boolean bl = ThemeHelper.performAction(n6, context);
                            if (bl) {
                                return true;
                            }
                            return chain.proceed();
                        }
                    }
                    return chain.proceed();
                }
                case 22: {
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    if (object2 instanceof View) {
                        NotificationSurfaceHook.updateSurfaceSafely((View) object2);
                    }
                    return object;
                }
                case 23: {
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    if (object2 instanceof View) {
                        NotificationSurfaceHook.updateBounds((View) object2);
                    }
                    return object;
                }
                case 24: {
                    Object object3 = chain.getThisObject();
                    // mVisibleType is read before and after the call, with -1 as the default
                    // passed to getIntField. Contrast is refreshed only if the value changed.
                    int n7 = NotificationSurfaceHook.getIntField(object3, "mVisibleType", -1);
                    Object object4 = chain.proceed();
                    if (NotificationSurfaceHook.getIntField(object3, "mVisibleType", -1) != n7) {
                        Object object = NotificationSurfaceHook.getFieldValue(object3, "mContainingNotification");
                        if (object instanceof View) {
                            NotificationSurfaceHook.refreshContrast(NotificationSurfaceHook.findBackgroundView((View) object));
                        }
                    }
                    return object4;
                }
                case 25: {
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    // The receiver's field named view is used, and only a View value triggers the
                    // update.
                    Object object5 = NotificationSurfaceHook.getFieldValue(object2, "view");
                    if (object5 instanceof View) {
                        NotificationSurfaceHook.updateSurfaceSafely((View) object5);
                    }
                    return object;
                }
                case 26: {
                    Object object = chain.getThisObject();
                    if (object instanceof View) {
                        View view = (View) object;
                        IconCacheEntry entry = NotificationSurfaceHook.getState(view);
                        // The original is skipped only when the applied background is still on the
                        // view and the blur state is either inactive or resolves a background. In
                        // all other cases the original runs.
                        if (entry != null && entry.applied && view.getBackground() == entry.background) {
                            ViewBlurState viewBlurState = (ViewBlurState) BlurHelper.viewStates.get(view);
                            if (viewBlurState != null && (!BlurHelper.isBlurActive(viewBlurState) || BlurHelper.resolveBackground(view, viewBlurState) != null)) {
                                return null;
                            }
                        }
                    }
                    return chain.proceed();
                }
                case 27: {
                    Object object = chain.proceed();
                    Object object2 = chain.getThisObject();
                    if (object2 instanceof View) {
                        // Walks from the receiver to its notification row. A null row skips the
                        // bounds update.
                        View row = NotificationSurfaceHook.findNotificationRow((View) object2);
                        if (row != null) {
                            NotificationSurfaceHook.updateBounds(row);
                        }
                    }
                    return object;
                }
                case 28: {
                    // Forces both charge protection flags on while the feature is enabled and restores them afterwards.
                    Object object6 = chain.getThisObject();
                    ChargeState chargeState = BatteryHooks.stateFor(object6);
                    boolean enabled = BatteryHooks.isEnabled(FeatureFlags.CHARGE_FEATURES);
                    boolean changed = chargeState.consumeChange(enabled);
                    // The fields are touched only when the feature is enabled or consumeChange
                    // reports a change. With both false, they are left as they are.
                    if (enabled || changed) {
                        Field firstField = BatteryHooks.findField(object6, "p");
                        Field secondField = BatteryHooks.findField(object6, "q");
                        // Both values are read before the lock is taken and used either as the
                        // values to save or as the values written back.
                        boolean first = firstField.getBoolean(object6);
                        boolean second = secondField.getBoolean(object6);
                        boolean[] arrbl;
                        synchronized (chargeState) {
                            if (enabled) {
                                // The originals are saved only on the first enabled pass, so later
                                // passes do not overwrite them with the forced true values.
                                if (!chargeState.saved) {
                                    chargeState.savedFirst = first;
                                    chargeState.savedSecond = second;
                                    chargeState.saved = true;
                                }
                                arrbl = new boolean[]{true, true};
                            } else if (!chargeState.saved) {
                                arrbl = new boolean[]{first, second};
                            } else {
                                chargeState.saved = false;
                                arrbl = new boolean[]{chargeState.savedFirst, chargeState.savedSecond};
                            }
                        }
                        // The fields are written outside the lock.
                        firstField.setBoolean(object6, arrbl[0]);
                        secondField.setBoolean(object6, arrbl[1]);
                        if (changed) {
                            // On a change, the Map held in field B is cleared; a non-Map value is
                            // ignored.
                            Object cache = BatteryHooks.findField(object6, "B").get(object6);
                            if (cache instanceof Map) {
                                ((Map) cache).clear();
                            }
                            if (enabled) {
                                String[] keys = {"pref_key_charge_protection_wired_charge_category", "pref_key_charge_protection_wired_charge_mode"};
                                // Both preference keys are looked up and made visible when found.
                                // A missing preference is skipped.
                                for (int n = 0; n < 2; ++n) {
                                    Object preference = BatteryHooks.callMethod(object6, "findPreference", keys[n]);
                                    if (preference != null) {
                                        BatteryHooks.callMethod(preference, "setVisible", Boolean.TRUE);
                                    }
                                }
                            }
                        }
                    }
                    // The original runs after the fields have been set.
                    return chain.proceed();
                }
                default: {
                    Object object = chain.getThisObject();
                    ChargeState chargeState = BatteryHooks.stateFor(object);
                    // consumeChange is called with false, as if the feature were off. A reported
                    // change clears the B cache.
                    if (chargeState.consumeChange(false)) {
                        Object cache = BatteryHooks.findField(object, "B").get(object);
                        if (cache instanceof Map) {
                            ((Map) cache).clear();
                        }
                    }
                    synchronized (chargeState) {
                        // Clearing saved makes the next enabled pass in mode 28 capture fresh
                        // original values.
                        chargeState.saved = false;
                    }
                    return chain.proceed();
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, reaches the caller unchanged rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never throws ClassCastException. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
