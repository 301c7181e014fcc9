/*
 * Reflection helpers and Xposed hook installation for the home launcher process, with all state
 * kept in static fields shared across threads. installLauncherHooks runs once per process, looks
 * up launcher classes by name in the launcher's class loader, and installs hooks grouped by
 * feature, summing how many succeeded. onActivityAttached stores the launcher activity weakly,
 * registers config observers, reloads the desktop config, and then applies it to the shake
 * listener and to every shortcut icon in the window. Gesture actions run only when the configured
 * action is above 1 and isLauncherIdle finds no editing, folder, drag or overlay state.
 */
package app.statusbar;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.xtjm.fusionstatusbar.FusionModule;

import app.defaults.CyreBexDrawHooker;
import app.cyrebex.ViewRestoreTask;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract and used only through static members, so every field below is process-wide state shared
 * by hook callbacks, observers and the main thread.
 */
public abstract class ContextHelper {
    /**
     * Flipped from false to true exactly once by installLauncherHooks; later calls return 0 even
     * if the first attempt installed only some hooks.
     */
    public static final AtomicBoolean hooksInstalled = new AtomicBoolean();
    /**
     * Bound to the main looper; runOnMainThread posts here and initConfigObserver gives it to its
     * observers, so their callbacks arrive on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a hidden icon view to the visibility it had before hiding. Keys are weak, so views
     * dropped by the launcher vanish from the map, and compound check-then-update steps lock on
     * the map itself.
     */
    public static final Map savedVisibilities = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map pendingViews = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map attachedViews = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * While false, isLauncherIdle reports not idle, which blocks gesture dispatch, and
     * updateShakeListener unregisters the shake detector.
     */
    public static volatile boolean enabled;

    /**
     * Starts from defaultConfig and is replaced as a whole each time loadDesktopSettings runs in
     * initConfigObserver or onActivityAttached.
     */
    public static volatile DesktopConfig config = DesktopConfig.defaultConfig();

    /**
     * Holds the detector registered with the manager in sensorManagerRef; updateShakeListener sets
     * both together only after registerListener succeeds.
     */
    public static volatile ShakeDetector shakeListener;

    /**
     * Non-null once both the launcher receiver and the content observer were registered; read and
     * written under the ContextHelper.class lock.
     */
    public static volatile SettingsObserver2 configObserver;

    /**
     * The application context last passed to initConfigObserver; runOnMainThread does nothing
     * while this is empty.
     */
    public static volatile WeakReference appContextRef = new WeakReference(null);

    /**
     * Weak so a destroyed launcher activity can be collected; updateShakeListener and
     * isLauncherIdle return early or report not idle when it is cleared.
     */
    public static volatile WeakReference activityRef = new WeakReference(null);

    public static volatile WeakReference sensorManagerRef = new WeakReference(null);

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Hides a shortcut icon whose package is in hiddenPackages while hideIcons is on, and restores
     * its earlier visibility once it no longer qualifies. Only icons with a workspace or
     * hotseat-content ancestor are touched; any other view returns unchanged.
     */
    public static void updateShortcutVisibility(View view) {
        if (view != null) {
            // Only launcher shortcut icons (or subclasses) are affected.
            Class type = view.getClass();
            // Compares class names up the superclass chain, so subclasses of the launcher's
            // ShortcutIcon match too; reaching null means the view is not an icon.
            while (type != null && !"com.miui.home.launcher.ShortcutIcon".equals(type.getName())) {
                type = type.getSuperclass();
            }
            if (type == null) return;

            String packageName = null;
            // The package name comes from the tag's getPackageName found by reflection; a missing
            // method, a failing call or a non-String result leaves it null, and the method then
            // changes nothing.
            Object tag = view.getTag();
            if (tag != null) {
                try {
                    Method packageNameAccessor = findMethod(tag.getClass(), "getPackageName", new Class[0]);
                    Object packageNameValue = packageNameAccessor == null ? null : packageNameAccessor.invoke(tag, new Object[0]);
                    if (packageNameValue instanceof String) {
                        packageName = (String) packageNameValue;
                    }
                } catch (Throwable ignored) {
                }
            }

            if (packageName != null) {
                ViewParent parent = view.getParent();
                // Walks up until a parent is not a View (the view root); the first matching
                // container ends the method, and finding none leaves the icon alone.
                while (parent instanceof View) {
                    View parentView = (View) parent;
                    String parentName = parentView.getClass().getName();
                    if ("com.miui.home.launcher.Workspace".equals(parentName)
                            || "com.miui.home.launcher.hotseats.HotSeatsScreenViewContent".equals(parentName)) {
                        boolean hidden = config.hideIcons && config.hiddenPackages.contains(packageName);
                        // Locking the map keeps each containsKey and put or remove pair atomic
                        // against other threads updating the same icon.
                        synchronized (savedVisibilities) {
                            if (hidden) {
                                // Only the first hide records a value, so repeated passes never
                                // overwrite the original with GONE. Example: a VISIBLE icon saves
                                // VISIBLE and becomes GONE; the next pass skips the put; after
                                // unhiding, VISIBLE is restored and the entry removed.
                                if (!savedVisibilities.containsKey(view)) {
                                    savedVisibilities.put(view, view.getVisibility());
                                }
                                if (view.getVisibility() != View.GONE) {
                                    view.setVisibility(View.GONE);
                                }
                            } else if (savedVisibilities.containsKey(view)) {
                                // Icons that were never hidden have no entry and are left as they
                                // are.
                                Integer savedVisibility = (Integer) savedVisibilities.remove(view);
                                if (savedVisibility != null && view.getVisibility() != savedVisibility) {
                                    view.setVisibility(savedVisibility);
                                }
                            }
                        }
                        return;
                    }
                    parent = parentView.getParent();
                }
            }
        }
    }

    /**
     * Visits the view and then each child recursively in child order, so every descendant,
     * ViewGroups included, gets a visibility check; recursion depth equals tree depth.
     */
    public static void updateViewTree(View view) {
        if (view != null) {
            updateShortcutVisibility(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) updateViewTree(group.getChildAt(i));
            }
        }
    }

    public static void onActivityAttached(Activity activity) {
        // Stored first because updateShakeListener reads activityRef to find the sensor manager.
        activityRef = new WeakReference(activity);
        initConfigObserver(activity);
        ConfigBroadcasts.requestConfig(activity.getApplicationContext());
        // Loaded before the shake listener and icon pass so both act on the freshly loaded
        // settings.
        config = FusionConfigUtils.loadDesktopSettings(activity);
        updateShakeListener();
        // With no window the decor view is null, and updateViewTree then returns at once.
        View contentView = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        updateViewTree(contentView);
    }

    /**
     * Normalizes to the application context so activity restarts compare equal. When the same
     * context already has an observer it returns before requesting and reloading config; otherwise
     * it registers once, then requests and reloads config even if registration failed.
     */
    public static void initConfigObserver(Context context) {
        if (context == null) return;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) context = applicationContext;
        synchronized (ContextHelper.class) {
            // Identity comparison; a different context replaces appContextRef but, once
            // configObserver is set, does not register again.
            if (appContextRef.get() == context && configObserver != null) return;
            appContextRef = new WeakReference(context);
            if (configObserver == null) {
                Handler handler = mainHandler;
                SettingsObserver2 observer = new SettingsObserver2(handler, 0);
                try {
                    // A false result is turned into an exception so it shares the catch below,
                    // which logs and leaves configObserver null; a later call then retries
                    // registration.
                    if (!ConfigBroadcasts.registerConfigReceiver(context, "com.miui.home", new TaskRunnable(0))) {
                        throw new IllegalStateException("launcher_config_receiver_unavailable");
                    }
                    context.getContentResolver().registerContentObserver(
                            Uri.parse("content://io.github.example.fusionstatusbar.config/desktop_shortcuts_request"),
                            false,
                            new SettingsObserver(handler, context, 1));
                    // Assigned only after both registrations returned, so a throwing
                    // content-observer registration also leaves it null.
                    configObserver = observer;
                } catch (Throwable t) {
                    Log.w("FusionStatusBar", "launcher desktop config observer unavailable", t);
                }
            }
        }
        ConfigBroadcasts.requestConfig(context);
        config = FusionConfigUtils.loadDesktopSettings(context);
    }

    /**
     * Searches declared methods of any visibility from target up through superclasses, so a
     * subclass override wins over its parent. NoSuchMethodException climbs one level; any other
     * Throwable, or running out of classes, yields null. Callers treat null as "not available".
     */
    public static Method findMethod(Class target, String name, Class[] params) {
        while (target != null) {
            try {
                Method method = target.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                target = target.getSuperclass();
            } catch (Throwable ignored) {
                return null;
            }
        }
        return null;
    }

    // Maps the source and mode to an index into the desktop gesture actions.
    public static boolean isActionEnabled(DesktopConfig config, int source, int anchorKey) {
        // Example: anchorKey 2 with source 10 gives index 3, so the result is getGestureAction(3)
        // > 1. Any other source or anchorKey leaves index -1 and returns false.
        int index = -1;
        if (anchorKey == 1) {
            if (source == 11) index = 0;
            else if (source == 10) index = 2;
        } else if (anchorKey == 2) {
            if (source == 11) index = 1;
            else if (source == 10) index = 3;
        }
        if (config == null || index < 0) return false;
        return config.getGestureAction(index) > 1;
    }

    /**
     * Returns 1 when the hook was installed and 0 otherwise, so callers can add results into a
     * count. Loading with initialize false avoids running the launcher class's static
     * initializers; a missing class or method is logged and reported as 0.
     */
    public static int hookClass(FusionModule owner, ClassLoader classLoader, String className, String methodName, Class[] params, XposedInterface.Hooker hooker) {
        Class target = null;
        try {
            target = Class.forName(className, false, classLoader);
        } catch (Throwable ignored) {
        }
        if (target == null) {
            Log.w("FusionStatusBar", "launcher hook class missing " + className);
            return 0;
        }
        Method method = findMethod(target, methodName, params);
        if (method == null) {
            Log.w("FusionStatusBar", "launcher hook method missing " + className + "#" + methodName);
            return 0;
        }
        try {
            // Deoptimized so callers with this method inlined by the runtime also reach the hook;
            // a failure here is logged but hooking still goes ahead.
            owner.deoptimize(method);
        } catch (Throwable t) {
            Log.w("FusionStatusBar", "launcher hook deoptimize failed " + methodName, t);
        }
        try {
            ((XposedModule) owner).hook(method)
                    .setId("fusion-statusbar:launcher-" + className + "#" + methodName)
                    .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                    .intercept(hooker);
            return 1;
        } catch (Throwable t) {
            Log.w("FusionStatusBar", "launcher hook installation failed " + className + "#" + methodName, t);
            return 0;
        }
    }

    public static int installLauncherHooks(FusionModule owner, ClassLoader classLoader) {
        // A null loader returns 0 without consuming the one-time flag; otherwise only the first
        // caller passes compareAndSet and installs anything.
        if (classLoader == null || !hooksInstalled.compareAndSet(false, true)) return 0;
        // Each hookClass call fails independently, so one missing class reduces the count without
        // stopping the rest.
        int hooked = hookClass(owner, classLoader, "com.miui.home.launcher.Launcher", "onCreate", new Class[]{Bundle.class}, new FeatureHooker(5))
                + hookClass(owner, classLoader, "com.miui.home.launcher.Launcher", "onResume", new Class[0], new FeatureHooker(19))
                + hookClass(owner, classLoader, "com.miui.home.launcher.Launcher", "onPause", new Class[0], new FeatureHooker(20));
        hooked += hookClass(owner, classLoader, "com.miui.home.launcher.Workspace", "onVerticalGesture", new Class[]{Integer.TYPE, MotionEvent.class}, new FeatureHooker(21));

        ValueSupplier cyreBexSettings = new ValueSupplier(1);
        SwitchConsumer cyreBexState = new SwitchConsumer(1);
        CyreBexDrawHooker cyreBexCallback = new CyreBexDrawHooker(14);
        ViewRestoreTask installer = new ViewRestoreTask(5, owner);
        int cyreBexHooks;
        // The CyreBex group needs three classes, the stub class being a View, and three methods
        // that all return void; any mismatch leaves the count at 0. A single tracker is shared by
        // all hookers in the group, told apart by their second argument 0 to 3.
        try {
            Class loaderTouchProcessor = Class.forName("com.miui.home.recents.GesturesBackTouchProcessor", false, classLoader);
            Class stubView = Class.forName("com.miui.home.recents.GestureStubView", false, classLoader);
            Class swipeListener = Class.forName("com.miui.home.recents.GestureStubView$3", false, classLoader);
            if (loaderTouchProcessor != null && stubView != null && swipeListener != null && View.class.isAssignableFrom(stubView)) {
                Method onPointerEvent = loaderTouchProcessor.getDeclaredMethod("onPointerEvent", MotionEvent.class, stubView);
                Method onSwipeStart = swipeListener.getDeclaredMethod("onSwipeStart", Float.TYPE);
                Method onSwipeStop = swipeListener.getDeclaredMethod("onSwipeStop", Boolean.TYPE, Float.TYPE, Boolean.TYPE);
                // The void checks guard against a same-named method with a different shape in
                // another launcher build; setAccessible runs only after every check passes.
                if (onPointerEvent.getReturnType() == Void.TYPE
                        && onSwipeStart.getReturnType() == Void.TYPE
                        && onSwipeStop.getReturnType() == Void.TYPE) {
                    onPointerEvent.setAccessible(true);
                    onSwipeStart.setAccessible(true);
                    onSwipeStop.setAccessible(true);
                    CyreBexTracker tracker = new CyreBexTracker(cyreBexSettings, cyreBexState, cyreBexCallback,
                            BackArrowProbe.find(loaderTouchProcessor));
                    cyreBexHooks = installer.hookCyreBex(onPointerEvent, new CyreBexHooker(tracker, 0)) ? 1 : 0;
                    if (installer.hookCyreBex(onSwipeStart, new CyreBexHooker(tracker, 1))) cyreBexHooks++;
                    if (installer.hookCyreBex(onSwipeStop, new CyreBexHooker(tracker, 2))) cyreBexHooks++;
                    // The fourth hook depends on a dispatch method the tracker resolved; when
                    // null, the log reports out of 3 instead of 4.
                    Method dispatchCandidate = tracker.dispatcher.dispatchMethod;
                    if (dispatchCandidate != null && installer.hookCyreBex(dispatchCandidate, new CyreBexHooker(tracker, 3))) cyreBexHooks++;
                    Log.i("FusionStatusBar", "launcher back hold hooks installed=" + cyreBexHooks + (dispatchCandidate == null ? "/3" : "/4"));
                } else {
                    cyreBexHooks = 0;
                }
            } else {
                cyreBexHooks = 0;
            }
        } catch (Exception | LinkageError t) {
            Log.w("FusionStatusBar", "launcher native back hold capability unavailable", t);
            cyreBexHooks = 0;
        }
        // onSwipeProgress is only deoptimized, not hooked, and only when all four CyreBex hooks
        // are in place; failures are logged and not counted.
        if (cyreBexHooks == 4) {
            try {
                Class arrowView = Class.forName("com.miui.home.recents.GestureBackArrowView", false, classLoader);
                Method onSwipeProgress = arrowView.getDeclaredMethod("onSwipeProgress", Float.TYPE);
                if (onSwipeProgress.getReturnType() == Void.TYPE) owner.deoptimize(onSwipeProgress);
            } catch (Throwable t) {
                Log.w("FusionStatusBar", "launcher back arrow progress deoptimization unavailable", t);
            }
        }
        hooked += cyreBexHooks;

        WeakHashMap feedbackStates = LauncherFeedbackHelper.arrowOwnerCache;
        int readyFeedbackHooks = 0;
        try {
            // Hooks onAnimationSuccess on the arrow view's anonymous listener; it must be an
            // instance method because the helper reads the arrow owner from a field of the
            // listener instance.
            Class arrowView = Class.forName("com.miui.home.recents.GestureBackArrowView", false, classLoader);
            Class arrowListener = Class.forName("com.miui.home.recents.GestureBackArrowView$1", false, classLoader);
            if (arrowView != null && arrowListener != null && View.class.isAssignableFrom(arrowView)) {
                Method onAnimationSuccess = arrowListener.getDeclaredMethod("onAnimationSuccess", Animator.class);
                if (onAnimationSuccess.getReturnType() == Void.TYPE && !Modifier.isStatic(onAnimationSuccess.getModifiers())) {
                    Field ownerField = LauncherFeedbackHelper.findArrowOwnerField(arrowListener, arrowView);
                    Method feedbackMethod = LauncherFeedbackHelper.findArrowFeedbackSetter(arrowView);
                    onAnimationSuccess.setAccessible(true);
                    // If either helper lookup returned null, setAccessible throws a
                    // NullPointerException, which the catch below logs through logFeedbackFailure,
                    // so the group adds 0.
                    ownerField.setAccessible(true);
                    feedbackMethod.setAccessible(true);
                    LauncherFeedbackHelper feedback = new LauncherFeedbackHelper(ownerField, feedbackMethod);
                    DispatchHooker feedbackHooker = new DispatchHooker(1, feedback);
                    // Unlike hookClass, a deoptimize failure here is ignored silently and hooking
                    // still proceeds.
                    try {
                        owner.deoptimize(onAnimationSuccess);
                    } catch (Throwable ignored) {
                    }
                    try {
                        ((XposedModule) owner).hook(onAnimationSuccess)
                                .setId("fusion-statusbar:launcher-back-ready-feedback")
                                .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                                .intercept(feedbackHooker);
                        readyFeedbackHooks = 1;
                    } catch (Throwable t) {
                        LauncherFeedbackHelper.logFeedbackFailure(t);
                    }
                }
            }
        } catch (Exception | LinkageError t) {
            LauncherFeedbackHelper.logFeedbackFailure(t);
        }
        hooked += readyFeedbackHooks;

        ValueSupplier appearanceSettings = new ValueSupplier(2);
        SwitchConsumer appearanceState = new SwitchConsumer(1);
        ConcurrentHashMap appearanceCache = ResourceCache.instances;
        int appearanceHooks = 0;
        try {
            // The appearance group hooks the arrow view's onDraw with a fresh ResourceCache built
            // from its own settings supplier and state consumer.
            Class arrowView = Class.forName("com.miui.home.recents.GestureBackArrowView", false, classLoader);
            if (arrowView != null && View.class.isAssignableFrom(arrowView)) {
                Method onDraw = arrowView.getDeclaredMethod("onDraw", Canvas.class);
                if (onDraw.getReturnType() == Void.TYPE) {
                    onDraw.setAccessible(true);
                    ResourceCache appearance = new ResourceCache(appearanceSettings, appearanceState);
                    DispatchHooker appearanceHooker = new DispatchHooker(0, appearance);
                    try {
                        owner.deoptimize(onDraw);
                    } catch (Throwable ignored) {
                    }
                    try {
                        ((XposedModule) owner).hook(onDraw)
                                .setId("fusion-statusbar:launcher-back-appearance")
                                .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                                .intercept(appearanceHooker);
                        appearanceHooks = 1;
                    } catch (Throwable t) {
                        Log.w("FusionStatusBar", "launcher back appearance hook unavailable", t);
                    }
                }
            }
        } catch (Exception | LinkageError t) {
            Log.w("FusionStatusBar", "launcher back appearance capability unavailable", t);
        }
        hooked += appearanceHooks;

        String[] swipeControllers = {"com.miui.home.launcher.uioverrides.GlobalSearchSwipeController",
                "com.miui.home.launcher.uioverrides.StatusBarSwipeController",
                "com.miui.home.launcher.uioverrides.AllAppsSwipeController",
                "com.miui.home.launcher.overlay.search.SearchOverlaySwipeController",
                "com.miui.home.launcher.overlay.internationalsearch.InternationalSearchOverlaySwipeController"};
        int swipeHooks = 0;
        // Up to ten hooks: two intercept methods on each of five controllers. A controller name
        // ending in AllAppsSwipeController gets source 10 and the others 11, the two source values
        // isActionEnabled maps to gesture indexes.
        for (String controller : swipeControllers) {
            int source = controller.endsWith("AllAppsSwipeController") ? 10 : 11;
            String[] interceptMethods = {"canInterceptTouch", "onControllerInterceptTouchEvent"};
            for (String interceptMethod : interceptMethods) {
                swipeHooks += hookClass(owner, classLoader, controller, interceptMethod, new Class[]{MotionEvent.class}, new TouchHooker(source));
            }
        }
        swipeHooks += hookClass(owner, classLoader, "com.miui.home.launcher.allapps.LauncherMode", "getPullDownGesture", new Class[]{Context.class}, new FeatureHooker(7))
                + hookClass(owner, classLoader, "com.miui.home.launcher.allapps.LauncherMode", "getSlideUpGesture", new Class[]{Context.class}, new FeatureHooker(8))
                + hookClass(owner, classLoader, "com.miui.home.launcher.search.SearchEdgeLayout", "isTopSearchEnable", new Class[0], new FeatureHooker(10))
                + hookClass(owner, classLoader, "com.miui.home.launcher.search.SearchEdgeLayout", "isBottomGlobalSearchEnable", new Class[0], new FeatureHooker(11))
                + hookClass(owner, classLoader, "com.miui.home.launcher.search.SearchEdgeLayout", "onInterceptTouchEvent", new Class[]{MotionEvent.class}, new FeatureHooker(12));
        String[] globalSearchChecks = {"isGlobalSearchEnable", "isGlobalSearchBottomEffectEnable"};
        // Each of the two DeviceConfig checks gets its own FeatureHooker(13) instance.
        for (String globalSearchCheck : globalSearchChecks) {
            swipeHooks += hookClass(owner, classLoader, "com.miui.home.launcher.DeviceConfig", globalSearchCheck, new Class[]{Context.class}, new FeatureHooker(13));
        }

        hooked += swipeHooks
                + hookClass(owner, classLoader, "com.miui.home.launcher.Launcher", "onDestroy", new Class[0], new FeatureHooker(6))
                + hookClass(owner, classLoader, "com.miui.home.launcher.Workspace", "dispatchTouchEvent", new Class[]{MotionEvent.class}, new FeatureHooker(9))
                + hookClass(owner, classLoader, "com.miui.home.launcher.Workspace", "onPinching", new Class[]{Float.TYPE}, new FeatureHooker(14))
                + hookClass(owner, classLoader, "com.miui.home.launcher.Workspace", "onPinchingEnd", new Class[]{Float.TYPE}, new FeatureHooker(15));
        hooked += hookClass(owner, classLoader, "com.miui.home.launcher.Workspace", "addInScreen",
                new Class[]{View.class, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, new FeatureHooker(16))
                + hookClass(owner, classLoader, "com.miui.home.launcher.hotseats.HotSeats", "dispatchTouchEvent", new Class[]{MotionEvent.class}, new FeatureHooker(17));
        // Loaded only to build the addDesktopIcon parameter list; if the class cannot be loaded it
        // stays null inside that list.
        Class itemInfoClass = null;
        try {
            itemInfoClass = Class.forName("com.miui.home.launcher.ItemInfo", false, classLoader);
        } catch (Throwable ignored) {
        }
        hooked += hookClass(owner, classLoader, "com.miui.home.launcher.hotseats.HotSeatsScreenViewContent",
                "addDesktopIcon", new Class[]{itemInfoClass, Integer.TYPE, Boolean.TYPE}, new FeatureHooker(18));
        // The total counts every successful hook across all groups, with CyreBex contributing up
        // to 4.
        Log.i("FusionStatusBar", "launcher hook capability installed=" + hooked + " launcherPackage=com.miui.home");
        return hooked;
    }

    /**
     * A null target throws NullPointerException naming the method, a method not found anywhere up
     * the class chain throws NoSuchMethodException, and an exception inside the called method
     * arrives wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Object target, String name, Class[] params, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (target != null) {
            Method method = findMethod(target.getClass(), name, params);
            if (method != null) return method.invoke(target, args);
            throw new NoSuchMethodException(target.getClass().getName() + "#" + name);
        } else {
            throw new NullPointerException("missing_target_" + name);
        }
    }

    /**
     * Returns true only outside normal editing mode when the point lies in the view's area but on
     * none of its children; any reflective failure is logged and gives false.
     */
    public static boolean isEmptyAreaTap(View view, float x, float y) {
        try {
            if (!Boolean.TRUE.equals(invokeMethod(view, "isInNormalEditingMode", new Class[0]))) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // x and y are view-local and are shifted to screen coordinates. Example: a view at
                // screen (0, 200) with a tap at (50, 30) checks (50, 230).
                float absoluteX = x + location[0];
                float absoluteY = y + location[1];
                boolean hitView = Boolean.TRUE.equals(invokeMethod(view, "hitViewArea",
                        new Class[]{Float.TYPE, Float.TYPE}, new Object[]{absoluteX, absoluteY}));
                boolean hitChild = Boolean.TRUE.equals(invokeMethod(view, "pointOnChildViewRect",
                        new Class[]{Float.TYPE, Float.TYPE}, new Object[]{absoluteX, absoluteY}));
                return hitView && !hitChild;
            }
        } catch (Throwable t) {
            Log.w("FusionStatusBar", "launcher double tap target unavailable", t);
        }
        return false;
    }

    /**
     * Any doubt means not idle: disabled, no tracked activity, a launcher argument whose mLauncher
     * is another activity, editing, an open folder, a non-NORMAL state, a true optional check,
     * dragging, or an open floating view. A launcher lacking the mLauncher field is allowed
     * through.
     */
    public static boolean isLauncherIdle(Object launcher) {
        Activity activity = (Activity) activityRef.get();
        if (!enabled || activity == null) return false;
        try {
            if (launcher != null) {
                try {
                    Object versionEnvelope = getInstanceField(launcher, "mLauncher");
                    if (versionEnvelope != null && versionEnvelope != activity) return false;
                } catch (NoSuchFieldException ignored) {
                }
            }
            Boolean responder = Boolean.TRUE;
            if (!responder.equals(invokeMethod(activity, "isInEditing", new Class[0]))
                    && !responder.equals(invokeMethod(activity, "isFolderOpened", new Class[0]))) {
                Object stateManager = invokeMethod(activity, "getStateManager", new Class[0]);
                Object state = invokeMethod(stateManager, "getState", new Class[0]);
                // Identity comparison against the static NORMAL field looked up on the state's own
                // class and its superclasses.
                if (state != null && state == getStaticField(state.getClass(), "NORMAL")) {
                    String[] idleMethods = new String[]{
                            "isFolderShow", "isFolderSheetShow",
                            "isFolderAnimating", "isWidgetThumbnailViewShowing",
                            "isUninstallDialogShowing", "isPreviewShowing",
                            "isInLayoutPreview", "isSearchEdgeShowing",
                            "isSearchBarMenuShowing", "isActivityLocked",
                            "isWorkspaceLoading", "isInMultiWindowMode"
                    };
                    for (String method : idleMethods) {
                        // Boolean.TRUE.equals treats a missing method, whose result is null, as
                        // not blocking, so absent checks never prevent a gesture.
                        if (Boolean.TRUE.equals(callOptionalMethod(activity, method))) return false;
                    }
                    Object dragController = callOptionalMethod(activity, "getDragController");
                    if (dragController != null && Boolean.TRUE.equals(callOptionalMethod(dragController, "isDragging"))) return false;
                    Object dragLayer = callOptionalMethod(activity, "getDragLayer");
                    Class idleCheckClass = null;
                    try {
                        idleCheckClass = Class.forName("com.miui.home.customview.AbstractFloatingView", false, activity.getClass().getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    Method floatingProbe = idleCheckClass == null ? null : findMethod(idleCheckClass, "getTopOpenView", new Class[]{ViewGroup.class});
                    // A missing drag layer or probe counts as idle; otherwise the static
                    // getTopOpenView is called with a null receiver and idle means it found no
                    // open view.
                    return dragLayer == null || floatingProbe == null || floatingProbe.invoke(null, dragLayer) == null;
                }
                return false;
            }
            return false;
        } catch (ReflectiveOperationException | RuntimeException t) {
            return false;
        }
    }

    /**
     * actionId is used as the source with anchorKey 1, so only 11, mapping to index 0, and 10,
     * mapping to index 2, can be true.
     */
    public static boolean canTriggerGesture(int actionId) {
        return isActionEnabled(config, actionId, 1) && isLauncherIdle(null);
    }

    /**
     * target must be non-null; a method absent from the whole class chain returns null instead of
     * throwing.
     */
    public static Object callOptionalMethod(Object target, String name) throws IllegalAccessException, InvocationTargetException {
        Method method = findMethod(target.getClass(), name, new Class[0]);
        return method == null ? null : method.invoke(target, new Object[0]);
    }

    public static boolean dispatchGestureAction(int actionId, Context context) {
        // Valid ids are 0 to 10, and the launcher must be idle. Action values of 1 or less mean
        // off, 9 launches the configured target as a shortcut, and other values are sent as a
        // desktop broadcast carrying the action, target and toggle.
        if (context != null && actionId >= 0 && actionId < 11 && isLauncherIdle(null)) {
            int action = config.getGestureAction(actionId);
            if (action <= 1) return false;
            if (action == 9) return FusionConfigUtils.launchShortcut(context, config.getGestureTarget(actionId));
            try {
                return FusionConfigUtils.sendDesktopBroadcast(context,
                        FusionConfigUtils.buildGestureIntent(context, action, config.getGestureTarget(actionId), config.getGestureToggle(actionId)));
            } catch (Throwable t) {
                Log.w("FusionStatusBar", "launcher gesture dispatch failed action=" + action, t);
                return false;
            }
        }
        return false;
    }

    /**
     * A null target returns null rather than throwing; the name is searched up the superclass
     * chain and NoSuchFieldException is thrown only when no class declares it.
     */
    public static Object getInstanceField(Object target, String name) throws IllegalAccessException, NoSuchFieldException {
        if (target == null) return null;
        Class type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(target.getClass().getName() + "#" + name);
    }

    /**
     * Reads the first field with this name found on target or a superclass, passing no instance.
     */
    public static Object getStaticField(Class target, String name) throws IllegalAccessException, NoSuchFieldException {
        Class type = target;
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(null);
            } catch (NoSuchFieldException ignored) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(target.getName() + "#" + name);
    }

    /**
     * Does nothing until initConfigObserver has stored a context; runs the task inline when
     * already on the main thread and posts it otherwise.
     */
    public static void runOnMainThread() {
        if (appContextRef.get() == null) return;
        TaskRunnable task = new TaskRunnable(1);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        mainHandler.post(task);
    }

    public static void updateShakeListener() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) return;
        SensorManager manager = (SensorManager) activity.getSystemService("sensor");
        if (manager == null) return;
        // Action index 6 at 1 or below, or the disabled flag, removes any registered detector and
        // clears both references.
        if (!enabled || config.getGestureAction(6) <= 1) {
            SensorManager oldManager = (SensorManager) sensorManagerRef.get();
            if (shakeListener != null && oldManager != null) oldManager.unregisterListener(shakeListener);
            shakeListener = null;
            sensorManagerRef = new WeakReference(null);
            return;
        }
        SensorManager oldManager = (SensorManager) sensorManagerRef.get();
        // Calling again with the same manager keeps the existing detector, so the listener is
        // never registered twice.
        if (shakeListener != null && oldManager == manager) return;
        if (shakeListener != null && oldManager != null) oldManager.unregisterListener(shakeListener);
        // Sensor type 1 is the platform accelerometer; without it the method logs and returns.
        Sensor sensor = manager.getDefaultSensor(1);
        if (sensor == null) {
            Log.w("FusionStatusBar", "launcher shake gesture has no accelerometer");
            return;
        }
        ShakeDetector detector = new ShakeDetector(activity.getApplicationContext());
        // Rate 3 is the platform's normal sensor delay; the references are updated only when
        // registration succeeds.
        if (manager.registerListener(detector, sensor, 3)) {
            sensorManagerRef = new WeakReference(manager);
            shakeListener = detector;
        }
    }
}
