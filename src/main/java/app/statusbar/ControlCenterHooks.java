package app.statusbar;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyrebex.DispatchTask;
import app.gesture.GestureLineHook;
import app.hook.AppLog;
import app.hook.DetachListener;
import app.hook.HookSettings;
import app.hook.StatusBarUtils;
import app.hook.StatusTextStore;

import com.xtjm.fusionstatusbar.FusionIconView;
import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SystemUI-side state of the module and its installers. install (DispatchTask kind 20) hooks the
 * status bar, the notification shade and the control center; the plugin hooks follow once the
 * control-center plugin's class loader shows up (registerLoader). The hookers (HookDispatcher,
 * ControlCenterHooker, MiuiHookDispatcher, ...) keep their per-view state here. The config-store
 * helpers shared with the settings app come from ControlUtils.
 */
public abstract class ControlCenterHooks extends ControlUtils {
    public static final String TAG = "FusionStatusBar";
    public static final String BATTERY_CLASS = "com.android.systemui.statusbar.views.MiuiStatusBatteryContainer";
    public static final String PLUGIN_PREFIX = "miui.systemui.";

    public static volatile XposedInterface xposed;
    public static final Object configLock = CONFIG_LOCK;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The config the hooks work from; replaced as a whole by applyConfig. */
    public static volatile NotificationWrapper config = NotificationWrapper.defaults();
    /** The same config as read by the clock, label and gesture-line hooks. */
    public static volatile NotificationWrapper settings = config;
    /** The control-center settings last applied, with the config revision and whether it is on. */
    public static volatile ConfigEntry state = new ConfigEntry(config.blurSettings, "0", false);
    public static volatile BlurSettings appliedConfig;
    /** Set while the fusion icon stands in for the native battery group. */
    public static final AtomicBoolean pending = new AtomicBoolean();
    /** Reports per-namespace status to the app and keeps SystemUI's config current. */
    public static final StatusBarController failureReporter = new StatusBarController(mainHandler, null);
    public static final RefreshScheduler refreshScheduler = new RefreshScheduler(failureReporter);
    /** Captures the control-center panel when the app asks for a preview (SettingsObserver kind 3). */
    public static final PreviewCapturer previewCapturer = new PreviewCapturer();
    /** Ids of the installed hooks. */
    public static final Set<String> hooks = Collections.synchronizedSet(new LinkedHashSet<>());
    public static final Set<ClassLoader> pluginLoaders = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    public static final AtomicBoolean installed = new AtomicBoolean();
    public static final AtomicBoolean resourcesReady = new AtomicBoolean();
    public static final AtomicBoolean settingsLoaded = new AtomicBoolean();
    public static volatile Class targetClass;
    public static volatile Class spanParentClass;
    public static final SpanOptions spanOptions = new SpanOptions();
    public static final ThreadLocal<Boolean> reentryGuard = new ThreadLocal<>();
    public static final ThreadLocal<Boolean> applyingListOffset = new ThreadLocal<>();
    public static final ThreadLocal<Boolean> restoringChildren = new ThreadLocal<>();

    // Status bar and battery group.
    public static final WeakHashMap iconListeners = new WeakHashMap();
    public static final WeakHashMap childSnapshots = new WeakHashMap();
    public static final WeakHashMap<View, Integer> hiddenSpeedViews = new WeakHashMap<>();
    public static final BatteryAligner batteryAligner = new BatteryAligner();
    /** The navigation gesture-line hooks (their host holds the drawn handle views) and their setting. */
    public static final GestureLineHook gestureLine = new GestureLineHook();
    public static final HookSettings gestureLineSettings = new HookSettings(false);
    /** Status-bar slots the module hides (bits of "hidden_status_icons", see hiddenSlots). */
    public static volatile List<String> hiddenSlots = Collections.emptyList();
    public static volatile boolean statusClockStyled;
    public static volatile boolean clockStyled;

    // Notification shade.
    public static volatile Field clockContextField;
    public static volatile Field clockTextSizeField;
    public static volatile Field expansionFractionField;
    public static volatile Field ambientStateField;
    public static volatile Field topPaddingField;
    public static volatile Method setListPositionMethod;
    public static volatile WeakReference<View> listViewRef = new WeakReference<>(null);
    public static volatile float originalListPosition = Float.NaN;
    public static volatile float appliedListPosition = Float.NaN;
    public static final AtomicBoolean clockSizeLogged = new AtomicBoolean();
    public static final AtomicBoolean expansionOffsetLogged = new AtomicBoolean();
    public static final AtomicBoolean listOffsetLogged = new AtomicBoolean();

    // Control center.
    public static final Set<String> loggedKeys = Collections.synchronizedSet(new LinkedHashSet<>());
    public static final Set<String> loggedSpans = Collections.synchronizedSet(new LinkedHashSet<>());
    public static final Set<String> appliedSpans = Collections.synchronizedSet(new LinkedHashSet<>());
    public static final Set<String> trackedWindows = Collections.synchronizedSet(new LinkedHashSet<>());
    public static final AtomicBoolean compactLogged = new AtomicBoolean();
    public static final AtomicBoolean spanMeasureLogged = new AtomicBoolean();
    public static final AtomicBoolean tileFilterLogged = new AtomicBoolean();
    public static final AtomicBoolean adapterRefreshLogged = new AtomicBoolean();
    public static final AtomicBoolean refreshPending = new AtomicBoolean();
    public static final PanelSync refresher = new PanelSync();
    public static final PanelSync tileObserver = refresher;
    public static final SoundPolicySampler soundPolicySampler = new SoundPolicySampler();
    public static final WeakHashMap<Object, String> rawLabels = new WeakHashMap<>();
    public static final Map<View, String> viewSpecs = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<View, Integer> viewSpans = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<Object, Integer> originalSpans = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<ViewGroup, Integer> originalColumns = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<ViewGroup, boolean[]> originalClipping = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<LinearLayout, LayoutSnapshot> compactBaselines = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<Object, Boolean> trackedControllers = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<Object, Boolean> captureTargets = Collections.synchronizedMap(new WeakHashMap<>());
    public static volatile TileSpec selectedCompactPair;
    public static volatile TileSpec activeCompactPair;
    public static volatile TileSpec trackedTile;
    public static volatile WeakReference<Object> compactPairRecordsOwner = new WeakReference<>(null);
    public static volatile WeakReference<Object> compactPairRefreshTarget = new WeakReference<>(null);
    public static volatile WeakReference<Object> qsHostOwner = new WeakReference<>(null);
    public static volatile WeakReference<Object> listControllerRef = new WeakReference<>(null);
    public static volatile WeakReference distributorRef = new WeakReference(null);
    public static volatile WeakReference<Object> lastView = new WeakReference<>(null);
    public static volatile WeakReference<Object> trackedRoot = new WeakReference<>(null);
    public static volatile WeakReference<View> layoutRoot = new WeakReference<>(null);

    /** Logging switches of the battery-group measure hook. */
    public static final class SpanOptions {
        public volatile boolean logMeasure = true;
        public volatile boolean remeasureParent = true;
    }

    /**
     * Debounces layout refreshes of the control center: schedule queues one TaskRunnable kind 15
     * on the main thread, and calls made while it is queued are folded into it.
     */
    public static final class PanelSync {
        public final void schedule(Context context) {
            if (context != null) {
                ensureResources(context);
            }
            if (refreshPending.compareAndSet(false, true)) {
                mainHandler.post(new TaskRunnable(15));
            }
        }

        public final void update(Context context) {
            schedule(context);
        }
    }

    /**
     * Places a battery view by its style: 0 leaves it, 1 aligns it to the top, 2 to the bottom,
     * anything else centres it. A padding of 0 drops its vertical padding.
     */
    public static final class BatteryAligner implements BatteryPositioner {
        @Override
        public final boolean applyPosition(View view, int style, int padding) {
            boolean changed = false;
            if (padding == 0 && (view.getPaddingTop() != 0 || view.getPaddingBottom() != 0)) {
                view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), 0);
                changed = true;
            }
            if (style == 0) {
                return changed;
            }
            int gravity = style == 1 ? Gravity.TOP : style == 2 ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).gravity != gravity) {
                ((LinearLayout.LayoutParams) params).gravity = gravity;
                view.setLayoutParams(params);
                changed = true;
            } else if (params instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) params).gravity != gravity) {
                ((FrameLayout.LayoutParams) params).gravity = gravity;
                view.setLayoutParams(params);
                changed = true;
            }
            return changed;
        }
    }

    // ---- logging and hooking ----

    /** Logs through the module's log gate, so the app's logging switch applies. */
    public static void log(int priority, String message, Throwable throwable) {
        AppLog.post(() -> Log.println(priority, TAG, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable)));
    }

    /**
     * Installs one protective hook with the id "fusion-statusbar:" + name, once per id. Returns
     * whether the hook is in place; without the module (before install) nothing can be hooked.
     */
    public static boolean hookMethod(String name, Method method, XposedInterface.Hooker hooker) {
        if (method == null || hooker == null || xposed == null) {
            return false;
        }
        if (hooks.contains(name)) {
            return true;
        }
        try {
            method.setAccessible(true);
            new HookTask(method, name, hooker, 0).createHook();
            hooks.add(name);
            return true;
        } catch (Throwable t) {
            log(Log.WARN, "hook unavailable " + name, t);
            return false;
        }
    }

    public static boolean hookDeclared(String name, Method method, XposedInterface.Hooker hooker) {
        return hookMethod(name, method, hooker);
    }

    /** Hooks every method named name declared on the class; returns how many were hooked. */
    public static int hookAll(Class cls, String name, XposedInterface.Hooker hooker) {
        if (cls == null) {
            return 0;
        }
        int count = 0;
        try {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && !Modifier.isAbstract(method.getModifiers())) {
                    StringBuilder id = new StringBuilder(cls.getSimpleName()).append('@')
                            .append(Integer.toHexString(System.identityHashCode(cls.getClassLoader()))).append('#').append(name).append('(');
                    for (Class type : method.getParameterTypes()) {
                        id.append(type.getSimpleName()).append(',');
                    }
                    id.append(')');
                    if (hookMethod(id.toString(), method, hooker)) {
                        count++;
                    }
                }
            }
        } catch (Throwable t) {
            log(Log.WARN, "hook lookup failed " + cls.getName() + "#" + name, t);
        }
        if (count == 0) {
            log(Log.INFO, "hook target unavailable " + cls.getName() + "#" + name, null);
        }
        return count;
    }

    public static int hookAll(String className, ClassLoader loader, String[] names, XposedInterface.Hooker hooker) {
        Class cls = findClass(className, loader);
        int count = 0;
        for (String name : names) {
            count += hookAll(cls, name, hooker);
        }
        return count;
    }

    /** Loads without initialising; a missing class gives null and is logged once. */
    public static Class findClass(String name, ClassLoader loader) {
        Class cls = findClassQuiet(name, loader);
        if (cls == null && loggedKeys.add("class:" + name)) {
            log(Log.INFO, "class unavailable " + name, null);
        }
        return cls;
    }

    public static Field findDeclaredField(Class cls, String name) {
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /**
     * Installs the SystemUI hooks once per process: status bar and battery group, window height,
     * notification shade clock and list offset, native network speed, control-center host tiles
     * and the plugin loader, the surface materials, the notification rows and the shade animation.
     */
    public static void install(FusionModule module, ClassLoader loader) {
        if (module == null || loader == null || !installed.compareAndSet(false, true)) {
            return;
        }
        xposed = module;
        int count = 0;
        targetClass = findClass(BATTERY_CLASS, loader);
        count += hookAll(BATTERY_CLASS, loader, new String[]{"onLayout"}, new HookDispatcher(0));
        count += hookAll(BATTERY_CLASS, loader, new String[]{"onFinishInflate"}, new HookDispatcher(5));
        count += hookAll(BATTERY_CLASS, loader, new String[]{"onAttachedToWindow"}, new HookDispatcher(6));
        count += hookAll(BATTERY_CLASS, loader, new String[]{"updateResources", "onBatteryLevelChanged", "onPowerSaveChanged"}, new HookDispatcher(7));
        count += hookAll(BATTERY_CLASS, loader, new String[]{"onDarkChanged"}, new HookDispatcher(8));
        count += hookAll(BATTERY_CLASS, loader, new String[]{"onMeasure"}, new HookDispatcher(37));
        String window = "com.android.systemui.statusbar.window.StatusBarWindowController";
        count += hookAll(window, loader, new String[]{"refreshStatusBarHeight"}, new HookDispatcher(1));
        count += hookAll(window, loader, new String[]{"getBarLayoutParamsForRotation"}, new HookDispatcher(45));
        count += hookAll(window, loader, new String[]{"apply"}, new HookDispatcher(46));
        String header = "com.android.systemui.controlcenter.phone.widget.ControlCenterStatusBar";
        count += hookAll(header, loader, new String[]{"updateResources"}, new HookDispatcher(2));
        count += hookAll(header, loader, new String[]{"onConfigurationChanged"}, new HookDispatcher(3));
        count += hookAll(header, loader, new String[]{"onMeasure"}, new HookDispatcher(4));
        String phone = "com.android.systemui.statusbar.phone.PhoneStatusBarView";
        spanParentClass = findClass(phone, loader);
        count += hookAll(phone, loader, new String[]{"onFinishInflate"}, new HookDispatcher(40));
        count += hookAll(phone, loader, new String[]{"onAttachedToWindow"}, new HookDispatcher(41));
        count += hookAll(phone, loader, new String[]{"onLayout"}, new HookDispatcher(42));
        count += hookAll(phone, loader, new String[]{"onConfigurationChanged"}, new HookDispatcher(43));
        count += hookAll(phone, loader, new String[]{"onMeasure"}, new HookDispatcher(44));
        String icons = "com.android.systemui.statusbar.phone.StatusIconContainer";
        count += hookAll(icons, loader, new String[]{"addIgnoredSlots", "setIgnoredSlots"}, new HookDispatcher(12));
        count += hookAll(icons, loader, new String[]{"removeIgnoredSlots"}, new HookDispatcher(38));
        count += hookAll(icons, loader, new String[]{"onViewAdded"}, new HookDispatcher(39));
        count += hookAll(icons, loader, new String[]{"showView", "animateShowView"}, new HookDispatcher(9));
        for (String policy : new String[]{"com.android.systemui.statusbar.phone.PhoneStatusBarPolicy", "com.android.systemui.statusbar.phone.MiuiPhoneStatusBarPolicy"}) {
            count += hookAll(policy, loader, new String[]{"updateVolumeZen"}, new ControlCenterHooker(13));
        }
        count += installShadeHooks(loader);
        String host = "com.android.systemui.qs.MiuiQSHost";
        count += hookAll(host, loader, new String[]{"getTiles"}, new ControlCenterHooker(14));
        count += hookAll(host, loader, new String[]{"getSpecs"}, new ControlCenterHooker(15));
        count += hookAll("com.android.systemui.statusbar.policy.MiuiClock", loader, new String[]{"updateTime"}, new ControlCenterHooker(16));
        count += hookAll("com.android.systemui.shared.plugins.PluginInstance$PluginFactory", loader, new String[]{"createPluginContext"}, new ControlCenterHooker(21));
        count += hookAll("com.android.systemui.shared.plugins.PluginInstance$PluginFactory", loader, new String[]{"getClassLoader"}, new ControlCenterHooker(22));
        new TaskRunnable(16).run();
        count += NotificationSurfaceHooks.installHooks(loader, NotificationSurfaceHooks.sink, new ValueSupplier(3), new SwitchConsumer(2));
        gestureLine.host = Collections.newSetFromMap(new WeakHashMap<>());
        count += gestureLine.hookNavigationBar(loader, null, gestureLineSettings);
        Object shade = ReflectionHelper.checkShadeSwitchHooks(loader, null, null);
        log(Log.INFO, "SystemUI hooks installed=" + count + " shade=" + shade, null);
    }

    /** The notification-shade hooks, with the fields and methods their branches read. */
    public static int installShadeHooks(ClassLoader loader) {
        int count = hookAll("com.android.systemui.qs.MiuiNotificationHeaderView", loader,
                new String[]{"onFinishInflate", "onAttachedToWindow", "updateHeaderResources", "updateLayout", "updateFlipResources", "updateResources$8"}, new HookDispatcher(30));
        Class expand = findClass("com.android.systemui.controlcenter.shade.NotificationHeaderExpandController", loader);
        if (expand != null) {
            clockTextSizeField = findDeclaredField(expand, "bigTimeSize");
            clockContextField = findDeclaredField(expand, "context");
            expansionFractionField = findDeclaredField(expand, "progress");
            if (clockTextSizeField != null && clockContextField != null) {
                count += hookAll(expand, "updateTranslationY", new HookDispatcher(31));
            }
        }
        count += hookAll("com.android.systemui.controlcenter.shade.NotificationHeaderExpandController$notificationCallback$1", loader,
                new String[]{"onExpansionChanged"}, new HookDispatcher(32));
        Class stack = findClass("com.android.systemui.statusbar.notification.stack.NotificationStackScrollLayout", loader);
        if (stack != null) {
            ambientStateField = findDeclaredField(stack, "mAmbientState");
            topPaddingField = ambientStateField == null ? null : findDeclaredField(ambientStateField.getType(), "mTopPadding");
            try {
                setListPositionMethod = stack.getDeclaredMethod("updateTopPadding", Float.TYPE, Boolean.TYPE);
                setListPositionMethod.setAccessible(true);
            } catch (Throwable t) {
                setListPositionMethod = null;
            }
            count += hookAll(stack, "updateTopPadding", new HookDispatcher(33));
            count += hookAll(stack, "onLayout", new HookDispatcher(34));
        }
        String speed = "com.android.systemui.statusbar.views.NetworkSpeedView";
        count += hookAll(speed, loader, new String[]{"updateVisibility", "setVisibilityByController"}, new HookDispatcher(35));
        count += hookAll(speed, loader, new String[]{"isIconVisible"}, new HookDispatcher(36));
        return count;
    }

    /**
     * Called for every plugin context or class loader SystemUI creates. The first time the
     * control-center plugin's loader is seen, its hooks are installed into it.
     */
    public static void registerLoader(Object owner, ClassLoader loader) {
        if (loader == null && owner != null) {
            loader = owner.getClass().getClassLoader();
        }
        if (loader == null || findClassQuiet("miui.systemui.controlcenter.panel.main.qs.QSListController", loader) == null
                || !pluginLoaders.add(loader)) {
            return;
        }
        String list = "miui.systemui.controlcenter.panel.main.qs.QSListController";
        int count = hookAll(list, loader, new String[]{"distributeTiles"}, new ControlCenterHooker(5));
        count += hookAll(list, loader, new String[]{"getTiles"}, new HookDispatcher(10));
        count += hookAll("miui.systemui.controlcenter.panel.main.qs.CompactQSListController", loader, new String[]{"getTiles"}, new HookDispatcher(11));
        count += hookAll(list, loader, new String[]{"populate"}, new HookDispatcher(24));
        count += hookAll(list, loader, new String[]{"onDestroy"}, new HookDispatcher(25));
        String tileView = "miui.systemui.controlcenter.qs.tileview.QSTileItemView";
        count += hookAll(tileView, loader, new String[]{"setAlpha"}, new HookDispatcher(26));
        count += hookAll(tileView, loader, new String[]{"onAttachedToWindow"}, new HookDispatcher(27));
        count += hookAll(tileView, loader, new String[]{"updateState"}, new HookDispatcher(28));
        count += hookAll(tileView, loader, new String[]{"setBackground"}, new HookDispatcher(48));
        count += hookAll(list, loader, new String[]{"onCreate"}, new ControlCenterHooker(3));
        count += hookAll(list, loader, new String[]{"updateSpanCount"}, new ControlCenterHooker(4));
        count += hookAll("miui.systemui.controlcenter.panel.main.qs.QSCardsController", loader, new String[]{"getTileSize"}, new ControlCenterHooker(0));
        String adapter = "miui.systemui.controlcenter.panel.main.recyclerview.MainPanelAdapter";
        count += hookAll(adapter, loader, new String[]{"notifyDataChanged"}, new ControlCenterHooker(6));
        count += hookAll(adapter, loader, new String[]{"onBindViewHolder"}, new ControlCenterHooker(7));
        String item = "miui.systemui.controlcenter.panel.main.recyclerview.MainPanelListItem";
        count += hookAll(item, loader, new String[]{"getSpanSize"}, new ControlCenterHooker(23));
        count += hookAll(item, loader, new String[]{"getSpan"}, new MiuiHookDispatcher(27));
        count += hookAll(item, loader, new String[]{"onBindViewHolder"}, new MiuiHookDispatcher(28));
        count += hookAll("miui.systemui.controlcenter.panel.main.MainPanelController", loader, new String[]{"setSplitMode"}, new ControlCenterHooker(9));
        String compact = "miui.systemui.controlcenter.panel.main.qs.CompactQSListController";
        count += hookAll(compact, loader, new String[]{"getSpecs"}, new ControlCenterHooker(10));
        String card = "miui.systemui.controlcenter.panel.main.qs.CompactQSCardController";
        count += hookAll(card, loader, new String[]{"getQsSpecs"}, new ControlCenterHooker(11));
        count += hookAll(card, loader, new String[]{"updateRecords"}, new ControlCenterHooker(12));
        count += hookAll(card, loader, new String[]{"onBind"}, new MiuiHookDispatcher(24));
        count += hookAll("miui.systemui.controlcenter.qs.tileview.QSTileItemView", loader, new String[]{"getTileLabel"}, new ControlCenterHooker(17));
        count += hookAll("miui.systemui.controlcenter.qs.QSController", loader, new String[]{"getCurrentTiles"}, new ControlCenterHooker(18));
        count += hookAll("miui.systemui.controlcenter.panel.main.MainPanelFrameLayout", loader, new String[]{"onFinishInflate"}, new ControlCenterHooker(19));
        for (String header : HEADER_CONTROLLER_CLASSES) {
            count += hookAll(findClassQuiet(header, loader), "updateDateVisibility", new MiuiHookDispatcher(25));
            count += hookAll(findClassQuiet(header, loader), "updateCarrierAndPrivacyVisible", new MiuiHookDispatcher(26));
        }
        count += hookAll("miui.systemui.controlcenter.panel.main.MainPanelContentDistributor", loader, new String[]{"notifyChanged"}, new MiuiHookDispatcher(29));
        log(Log.INFO, "control-center plugin hooks installed=" + count, null);
    }

    public static Class findClassQuiet(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable t) {
            return null;
        }
    }

    // ---- config ----

    /**
     * Takes a config published to SystemUI: every hook reads it from here on, the fusion battery
     * group follows it, the control center is refreshed and its state is reported to the app.
     */
    public static void applyConfig(NotificationWrapper next) {
        if (next == null) {
            return;
        }
        config = next;
        settings = next;
        BlurSettings control = next.blurSettings;
        state = new ConfigEntry(control, String.valueOf(next.updatedAt), control != null && control.enabled);
        BlurSettings menuBefore = SystemMenuHook.settings;
        SystemMenuHook.settings = control;
        // The power menu and volume dialog, the notification rows and shade clock, and the status
        // clock that are on screen take the new config at once (on the main thread).
        if (control != null && menuBefore != null) {
            mainHandler.post(new DispatchTask(18, menuBefore, control));
        }
        // The control-center panel last handed on places its runtime grid again, or releases it.
        Object distributor = distributorRef.get();
        if (distributor != null) {
            mainHandler.post(() -> {
                try {
                    CacheHolder.refreshPanel(distributor);
                } catch (Exception e) {
                    log(Log.WARN, "control-center runtime grid refresh failed", e);
                }
            });
        }
        mainHandler.post(new NotificationTask(next, 0));
        mainHandler.post(new NotificationTask(next, 1));
        if (gestureLineSettings.enabled != next.hideGestureLine) {
            gestureLineSettings.enabled = next.hideGestureLine;
            if (gestureLine.ref != null) {
                mainHandler.post(gestureLine::refreshLayout);
            }
        }
        // The status-bar windows seen so far take the new height at once.
        mainHandler.post(() -> {
            int failures = WindowHeightPatcher.refresh(next);
            if (failures > 0) {
                log(Log.WARN, "status-bar window height refresh failures=" + failures, null);
            }
        });
        pending.set(next.statusBarEnabled);
        TelemetrySampler.apply(failureReporter.context, next.statusBarEnabled ? next.telemetry : null);
        hiddenSlots = hiddenSlots(next.toBundle().getInt("hidden_status_icons", 0));
        mainHandler.post(ControlCenterHooks::restoreSlots);
        loggedSpans.clear();
        appliedSpans.clear();
        View root = layoutRoot.get();
        if (root != null) {
            refresher.schedule(root.getContext());
        }
        // The app learns the control center's state for this revision: back to native when off,
        // else waiting for its panel to bind (MiuiHookDispatcher 28 then reports it applied).
        boolean controlOn = control != null && control.enabled;
        reportStatus(control, controlOn ? "waiting" : "applied", controlOn ? "control_center_mount_pending" : "native_restored");
    }

    /** The settings SystemUI starts with: the config snapshot the runtime controller last saved. */
    public static void loadSettings(Context context) {
        if (context == null || !settingsLoaded.compareAndSet(false, true)) {
            return;
        }
        try {
            NotificationWrapper loaded = NotificationWrapper.load(context);
            if (loaded != null && loaded.updatedAt > config.updatedAt) {
                applyConfig(loaded);
            }
        } catch (RuntimeException e) {
            log(Log.WARN, "config snapshot unavailable", e);
        }
    }

    /**
     * Runs once per process with the first SystemUI context: the runtime controller starts
     * listening for published configs and the stored snapshot is applied.
     */
    public static void ensureResources(Context context) {
        if (context == null || !resourcesReady.compareAndSet(false, true)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        loadSettings(app);
        try {
            failureReporter.attach(app);
            refreshScheduler.nextRunAt = android.os.SystemClock.elapsedRealtime() + 120000L;
            refreshScheduler.schedule(app);
        } catch (RuntimeException e) {
            log(Log.WARN, "runtime config controller unavailable", e);
        }
        // The launcher's signed desktop-gesture actions are run here (DesktopActionReceiver mode 0).
        try {
            app.registerReceiver(new DesktopActionReceiver(0, app), new IntentFilter(ConfigBroadcasts.APP_PACKAGE + ".action.DESKTOP_GESTURE"),
                    null, mainHandler, Context.RECEIVER_EXPORTED);
        } catch (RuntimeException e) {
            log(Log.WARN, "desktop action receiver unavailable", e);
        }
    }

    public static void reportStatus(BlurSettings settings, String status, String reason) {
        failureReporter.publish(config.updatedAt, "control_center", status, reason);
    }

    public static Context getContext(Object owner) {
        return contextOf(owner);
    }

    /** A view's context, or the context an owner keeps in a field or behind getContext(). */
    public static Context contextOf(Object owner) {
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner == null) {
            return null;
        }
        for (String name : new String[]{"context", "mContext"}) {
            Object value = getFieldValue(owner, name);
            if (value instanceof Context) {
                return (Context) value;
            }
        }
        try {
            Object value = invokeMethod(owner, "getContext");
            return value instanceof Context ? (Context) value : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static int dpToPx(ViewGroup view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public static float scaleFor(View view, int dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    public static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean hasIdName(TextView view, String name) {
        return name.equals(idName(view));
    }

    public static View findChildByName(ViewGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (name.equals(idName(child))) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findChildByName((ViewGroup) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Integer readIntField(View view, String name) {
        Object value = getFieldValue(view, name);
        return value instanceof Integer ? (Integer) value : null;
    }

    // ---- battery group and fusion icon ----

    public static boolean isManagedBattery(View view) {
        return view instanceof ViewGroup && targetClass != null && targetClass.isInstance(view);
    }

    public static FusionIconView findFusionIcon(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof FusionIconView) {
                return (FusionIconView) group.getChildAt(i);
            }
        }
        return null;
    }

    /** The managed battery group itself hosts the icon once attachBattery has run. */
    public static ViewGroup findFusionHost(ViewGroup group) {
        return findFusionIcon(group) != null ? group : null;
    }

    /** Adds the fusion icon to a managed battery group, once. */
    public static void attachBattery(ViewGroup group) {
        if (!pending.get() || findFusionIcon(group) != null) {
            return;
        }
        FusionIconView icon = new FusionIconView(group.getContext(), null);
        icon.setPreviewConfig(config);
        group.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The group keeps no minimum size of its own, so the icon alone decides its size. */
    public static void ensureBatteryStyle(ViewGroup group) {
        if (group.getMinimumWidth() != 0 || group.getMinimumHeight() != 0) {
            group.setMinimumWidth(0);
            group.setMinimumHeight(0);
        }
    }

    /**
     * While the fusion icon stands in, the native children are hidden and the group is placed by
     * its padding config; otherwise the icon is removed and the native children come back.
     */
    public static void updateBatteryLayout(ViewGroup group) {
        FusionIconView icon = findFusionIcon(group);
        boolean active = pending.get();
        if (active && icon == null) {
            attachBattery(group);
            icon = findFusionIcon(group);
        }
        for (int i = 0; (active || icon != null) && i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == icon) {
                continue;
            }
            child.setVisibility(active ? View.GONE : View.VISIBLE);
            child.setAlpha(active ? 0.0f : 1.0f);
        }
        if (icon != null) {
            if (!active) {
                group.removeView(icon);
                releaseIconListener(group);
            } else {
                icon.setPreviewConfig(config);
                new BatteryViewPredicate(batteryAligner, PaddingConfig.of(config)).test(group);
            }
        }
        group.requestLayout();
    }

    /** The icon takes the colour the native battery text has, which follows dark and light bars. */
    public static void updateBatteryTint(View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        FusionIconView icon = findFusionIcon(group);
        if (icon == null) {
            return;
        }
        Integer color = null;
        for (int i = 0; i < group.getChildCount() && color == null; i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                color = ((TextView) child).getCurrentTextColor();
            } else if (child instanceof ImageView && ((ImageView) child).getImageTintList() != null) {
                color = ((ImageView) child).getImageTintList().getDefaultColor();
            }
        }
        if (color != null) {
            icon.setTintColor(color);
        }
    }

    public static void prepareBatteryContainer(ViewGroup panel) {
        View battery = findChildByName(panel, "battery");
        if (battery instanceof ViewGroup && isManagedBattery(battery)) {
            attachBattery((ViewGroup) battery);
            updateBatteryLayout((ViewGroup) battery);
        }
    }

    public static void releaseIconListener(ViewGroup group) {
        Object listener = iconListeners.remove(group);
        if (listener instanceof DetachListener) {
            Object icon = ((DetachListener) listener).iconRef.get();
            if (icon instanceof View) {
                ((View) icon).removeOnAttachStateChangeListener((DetachListener) listener);
            }
        }
    }

    public static boolean applyMeasuredSize(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        try {
            Method setMeasured = View.class.getDeclaredMethod("setMeasuredDimension", Integer.TYPE, Integer.TYPE);
            setMeasured.setAccessible(true);
            setMeasured.invoke(view, width, height);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            log(Log.WARN, "measured size unavailable", e);
            return false;
        }
    }

    /** Re-runs the battery pass of a group after its layout, then lays it out again. */
    public static void refreshGroup(ViewGroup group) {
        if (isManagedBattery(group)) {
            updateBatteryLayout(group);
            updateBatteryTint(group);
        }
        group.requestLayout();
        group.invalidate();
    }

    // ---- status bar ----

    public static boolean isPhoneStatusBar(Object view) {
        return view instanceof ViewGroup && (spanParentClass != null ? spanParentClass.isInstance(view)
                : view.getClass().getName().endsWith("PhoneStatusBarView"));
    }

    /** A control-center or shade header that holds a battery group. */
    public static boolean isSupportedPanel(ViewGroup view) {
        return findChildByName(view, "battery") != null && !isPhoneStatusBar(view);
    }

    public static void refreshPanel(ViewGroup panel) {
        prepareBatteryContainer(panel);
        panel.invalidate();
    }

    public static void setupStatusBar(ViewGroup bar) {
        layoutRoot = new WeakReference<>(bar);
        View battery = findChildByName(bar, "battery");
        if (battery instanceof ViewGroup && isManagedBattery(battery)) {
            attachBattery((ViewGroup) battery);
        }
        attachStatusText(bar);
    }

    /**
     * Adds the module's status text view (StatusTextStore: the telemetry text) once, to the system
     * icons or, without them, to the bar.
     */
    public static void attachStatusText(ViewGroup bar) {
        View icons = findChildByName(bar, "system_icons");
        ViewGroup parent = icons instanceof ViewGroup ? (ViewGroup) icons : bar;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (StatusTextStore.views.contains(parent.getChildAt(i))) {
                return;
            }
        }
        TextView text = new TextView(bar.getContext());
        parent.addView(text, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StatusTextStore.views.add(text);
        StatusTextStore.refresh(false);
    }

    /** The configured height goes to the bar's layout params. */
    public static void applyPlacement(ViewGroup bar, boolean force) {
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        int height = dpToPx(bar, config.statusBarHeightDp);
        if (params != null && height > 0 && (force || params.height != height)) {
            params.height = height;
            bar.setLayoutParams(params);
        }
    }

    /**
     * Puts the clock, the notification icons and the system icons at their configured row and
     * side after the native layout: translations move each one, so the native layout stays intact
     * and a disabled config resets them to 0.
     */
    public static void layoutStatusBar(ViewGroup bar) {
        String[][] parts = {{"clock"}, {"notification_icon_area", "notificationIcons"}, {"system_icons", "statusIcons"}};
        for (int i = 0; i < parts.length; i++) {
            View part = null;
            for (String name : parts[i]) {
                part = part != null ? part : findChildByName(bar, name);
            }
            if (part == null) {
                continue;
            }
            if (!config.statusBarEnabled) {
                part.setTranslationX(0.0f);
                part.setTranslationY(0.0f);
                continue;
            }
            NotificationWrapper c = config;
            // Each part has a row (0 top, 1 bottom) and a side (0 start, 1 end).
            int[] place = i == 0 ? new int[]{c.clockVertical, c.clockHorizontal}
                    : i == 1 ? new int[]{c.notificationVertical, c.notificationHorizontal}
                    : new int[]{c.systemVertical, c.systemHorizontal};
            int rows = c.doubleRow ? 2 : 1;
            float rowHeight = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / (float) rows;
            int row = Math.min(rows - 1, Math.max(0, place[0]));
            float targetTop = bar.getPaddingTop() + row * rowHeight + (rowHeight - part.getHeight()) / 2.0f;
            float targetLeft = place[1] == 0 ? bar.getPaddingLeft() : bar.getWidth() - bar.getPaddingRight() - part.getWidth();
            int[] base = baseOffset(part, bar);
            part.setTranslationX(targetLeft - base[0]);
            part.setTranslationY(targetTop - base[1]);
        }
    }

    /** part's untranslated position inside bar. */
    public static int[] baseOffset(View part, ViewGroup bar) {
        int x = part.getLeft();
        int y = part.getTop();
        for (ViewParent p = part.getParent(); p instanceof View && p != bar; p = p.getParent()) {
            x += ((View) p).getLeft() + Math.round(((View) p).getTranslationX());
            y += ((View) p).getTop() + Math.round(((View) p).getTranslationY());
        }
        return new int[]{x, y};
    }

    public static void requestRelayout(ViewGroup group) {
        group.requestLayout();
        ViewParent parent = group.getParent();
        if (parent instanceof View) {
            ((View) parent).requestLayout();
        }
    }

    public static boolean isIconContainer(ViewGroup group) {
        return group.getClass().getName().endsWith("StatusIconContainer");
    }

    /**
     * Icons added to a status icon container get the fusion group's hiding rules again; the
     * container joins the sound report's surfaces (under its id name) and the containers whose
     * hidden slots a new config changes (restoreSlots) once.
     */
    public static void syncIcons(ViewGroup holder, boolean force) {
        synchronized (soundPolicySampler) {
            soundPolicySampler.surfaces.removeIf(surface -> ((SurfaceRef) surface).viewRef.get() == null);
            boolean known = false;
            for (Object surface : soundPolicySampler.surfaces) {
                known |= ((SurfaceRef) surface).viewRef.get() == holder;
            }
            if (!known) {
                soundPolicySampler.surfaces.add(new SurfaceRef(idName(holder), holder));
            }
        }
        childSnapshots.computeIfAbsent(holder, key -> new GroupSnapshot());
        View root = layoutRoot.get();
        if (root instanceof ViewGroup) {
            View battery = findChildByName((ViewGroup) root, "battery");
            if (battery instanceof ViewGroup && isManagedBattery(battery) && (force || pending.get())) {
                updateBatteryLayout((ViewGroup) battery);
            }
        }
    }

    public static boolean isSlotRestoreEnabled() {
        return config.statusBarEnabled && !hiddenSlots.isEmpty();
    }

    public static boolean isPanelManaged(ViewGroup group) {
        return isIconContainer(group) && layoutRoot.get() != null;
    }

    /**
     * The module's hidden slots are put back into the container's ignored list; those it put there
     * before and no longer hides come out.
     */
    public static void restoreSlot(ViewGroup container) {
        Object ignored = getFieldValue(container, "mIgnoredSlots");
        if (!(ignored instanceof List)) {
            return;
        }
        List<Object> list = (List<Object>) ignored;
        GroupSnapshot added = (GroupSnapshot) childSnapshots.computeIfAbsent(container, key -> new GroupSnapshot());
        list.removeAll(added.children);
        added.children.clear();
        for (String slot : isSlotRestoreEnabled() ? hiddenSlots : Collections.<String>emptyList()) {
            if (!list.contains(slot)) {
                list.add(slot);
                added.children.add(slot);
            }
        }
    }

    /** The status icon containers seen so far take the hidden slots of a new config at once. */
    public static void restoreSlots() {
        for (Object container : new ArrayList<>(childSnapshots.keySet())) {
            if (isPanelManaged((ViewGroup) container)) {
                restoreSlot((ViewGroup) container);
                relayoutSlot((ViewGroup) container);
            }
        }
    }

    /**
     * The status-bar slot names the set bits of the hidden-icon mask hide: StatusBarUtils.filterTiles
     * lists the names of the clear bits of a visibility mask.
     */
    public static List<String> hiddenSlots(int mask) {
        String slots = StatusBarUtils.filterTiles("", ~mask);
        return slots.isEmpty() ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(slots.split(",")));
    }

    public static void relayoutSlot(ViewGroup container) {
        requestRelayout(container);
    }

    /** Re-lays the status bar under root (SwitchConsumer 7); returns how many views were refreshed. */
    public static int refreshLayouts(View root, boolean force) {
        if (!(root instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup bar = (ViewGroup) root;
        int count = 0;
        View battery = findChildByName(bar, "battery");
        if (battery instanceof ViewGroup && isManagedBattery(battery)) {
            refreshGroup((ViewGroup) battery);
            count++;
        }
        if (isPhoneStatusBar(bar)) {
            applyPlacement(bar, force);
            new SwitchConsumer(7).accept(bar);
            count++;
        }
        bar.requestLayout();
        return count;
    }

    public static void applyText(View view, String text) {
        if (view instanceof TextView && !text.contentEquals(((TextView) view).getText())) {
            ((TextView) view).setText(text);
        }
    }

    public static void markStatusClockStyled() {
        statusClockStyled = true;
    }

    public static void markClockStyled() {
        clockStyled = true;
    }

    /** Restyled clocks draw their new text at once. */
    public static void refreshClocks() {
        View root = layoutRoot.get();
        View clock = root instanceof ViewGroup ? findChildByName((ViewGroup) root, "clock") : null;
        if (clock != null && (statusClockStyled || clockStyled)) {
            clock.requestLayout();
            clock.invalidate();
        }
    }

    // ---- network speed ----

    /** The native speed view's own container while the module shows its own speed. */
    public static ViewGroup findSpeedContainer(View view, ViewGroup fallback) {
        // The native speed view makes way only while the module's own net speed (telemetry item
        // 2) is shown.
        if (!config.statusBarEnabled || config.telemetry == null || !config.telemetry.isEnabled(2)) {
            return fallback;
        }
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : fallback;
    }

    public static void hideNetworkSpeed(View view, ViewGroup container) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        container.requestLayout();
    }

    // ---- notification list ----

    public static boolean isNotificationList(View view) {
        return setListPositionMethod != null && setListPositionMethod.getDeclaringClass().isInstance(view);
    }

    public static float currentListPosition(View list) {
        try {
            Object ambient = ambientStateField == null ? null : ambientStateField.get(list);
            return ambient == null || topPaddingField == null ? 0.0f : ((Number) topPaddingField.get(ambient)).floatValue();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0.0f;
        }
    }

    /** The native position moved down by the configured list offset. */
    public static float targetListPosition(View list) {
        float base = Float.isFinite(originalListPosition) ? originalListPosition : currentListPosition(list);
        return base + scaleFor(list, config.notificationClock.listOffset);
    }

    // ---- control center ----

    /** Hooked objects outside the module's control (the wrong process, or SystemUI's own tiles). */
    public static boolean shouldSkip(Object owner) {
        return owner == null || !config.blurSettings.enabled || Boolean.TRUE.equals(reentryGuard.get());
    }

    public static boolean isExcluded(Object owner) {
        return owner == null || !state.enabled;
    }

    public static boolean isTracked(Object view) {
        return view != null && captureTargets.containsKey(view);
    }

    public static void recordCaptureTarget(Object owner) {
        if (owner != null) {
            captureTargets.put(owner, Boolean.TRUE);
            trackedRoot = new WeakReference<>(owner);
        }
    }

    /** The window of an attached capture target (a control-center view), or null while none is shown. */
    public static View capturePanel() {
        synchronized (captureTargets) {
            for (Object target : captureTargets.keySet()) {
                if (target instanceof View && ((View) target).isAttachedToWindow()) {
                    return ((View) target).getRootView();
                }
            }
        }
        return null;
    }

    public static void trackController(Object controller) {
        if (controller != null) {
            trackedControllers.put(controller, Boolean.TRUE);
            compactPairRefreshTarget = new WeakReference<>(controller);
        }
    }

    public static void prepareController(Object controller) {
        trackController(controller);
        Context context = contextOf(controller);
        if (context != null) {
            ensureResources(context);
        }
    }

    /**
     * The spec of a tile, tile record, tile view or spec string; "" when it has none. kind 0 reads
     * the spec itself, other kinds its lower-case key.
     */
    public static String specOf(int kind, Object tile) {
        String spec = rawSpec(tile, 0);
        return kind == 0 ? spec : BlurSettings.keyFor(spec);
    }

    public static String rawSpec(Object tile, int depth) {
        if (tile == null || depth > 2) {
            return "";
        }
        if (tile instanceof CharSequence) {
            return tile.toString().trim();
        }
        for (String name : new String[]{"getTileSpec", "getSpec"}) {
            try {
                Object value = invokeMethod(tile, name);
                if (value instanceof CharSequence) {
                    return value.toString().trim();
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        for (String name : new String[]{"tileSpec", "spec", "mTileSpec"}) {
            Object value = getFieldValue(tile, name);
            if (value instanceof CharSequence) {
                return value.toString().trim();
            }
        }
        for (String name : new String[]{"tile", "mTile"}) {
            Object inner = getFieldValue(tile, name);
            if (inner != null && inner != tile) {
                return rawSpec(inner, depth + 1);
            }
        }
        return "";
    }

    public static String labelOf(int kind, Object tile) {
        return specOf(kind, tile);
    }

    public static String tileLabelOf(int kind, Object tile) {
        return specOf(kind, tile);
    }

    public static String resolveSpec(int kind, Object tile) {
        return specOf(kind, tile);
    }

    /** ViewCaptureFunction kind 0: the key tiles are ordered and hidden by. */
    public static Object createComposeTitleView(int kind, Object tile) {
        return specOf(kind, tile);
    }

    public static String describeSpecs(ArrayList<?> tiles) {
        StringBuilder out = new StringBuilder();
        for (Object tile : tiles) {
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(specOf(0, tile));
        }
        return out.toString();
    }

    /**
     * Filters the host's tiles or specs by the hidden set and puts them in the configured order;
     * calls made by the module itself (reentryGuard) get the host's list as is.
     */
    public static Object filterHostTiles(Object result, String source) {
        BlurSettings control = config.blurSettings;
        if (!(result instanceof Collection) || Boolean.TRUE.equals(reentryGuard.get()) || !control.enabled || !control.filtersTiles()) {
            return result;
        }
        ArrayList<Object> visible = new ArrayList<>();
        for (Object tile : (Collection<?>) result) {
            if (!control.isHidden(specOf(0, tile))) {
                visible.add(tile);
            }
        }
        List<String> order = control.getOrder();
        visible.sort((a, b) -> Integer.compare(rank(order, specOf(0, a)), rank(order, specOf(0, b))));
        if (loggedKeys.add("host-filter:" + source)) {
            log(Log.INFO, "control-center host tiles filtered source=" + source + " visible=" + visible.size(), null);
        }
        return visible;
    }

    public static int rank(List<String> order, String spec) {
        int index = order.indexOf(BlurSettings.normalizeSpec(spec));
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    /** HookDispatcher kinds 10 and 11: the tile list a control-center list controller shows. */
    public static Object interceptTileList(XposedInterface.Chain chain, boolean primary) {
        Object result = chain.proceed();
        if (shouldSkip(chain.getThisObject())) {
            return result;
        }
        return filterHostTiles(result, primary ? "tile-list" : "tile-list-secondary");
    }

    /** Hooks that only need the original result, with tile filtering when it is a tile list. */
    public static Object interceptFallback(XposedInterface.Chain chain, boolean filter) {
        Object result = chain.proceed();
        return filter && result instanceof Collection ? filterHostTiles(result, "fallback") : result;
    }

    public static int resolveSpanCount(int requested, Object owner) {
        BlurSettings control = config.blurSettings;
        return control.enabled ? control.columns : requested;
    }

    /** The tile size in pixels for a dp value. */
    public static int resolveSize(View view, int dp) {
        return Math.round(scaleFor(view, dp));
    }

    /** Gives the controller's grid the configured column count. */
    public static void applyGrid(Object owner) {
        if (shouldSkip(owner)) {
            return;
        }
        BlurSettings control = config.blurSettings;
        Object manager = getFieldValue(owner, "layoutManager");
        if (manager == null) {
            return;
        }
        try {
            Object current = invokeMethod(manager, "getSpanCount");
            if (!(current instanceof Integer) || (Integer) current != control.columns) {
                invokeMethod(manager, "setSpanCount", control.columns);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            if (loggedKeys.add("grid-unavailable")) {
                log(Log.WARN, "control-center grid unavailable", e);
            }
        }
    }

    /** Drops the span and layout caches of a list controller; true when anything was dropped. */
    public static boolean invalidateLayout(Object owner, Object layoutManager, boolean full) {
        boolean done = false;
        Object manager = layoutManager != null ? layoutManager : getFieldValue(owner, "layoutManager");
        try {
            if (manager != null) {
                Object lookup = invokeMethod(manager, "getSpanSizeLookup");
                if (lookup != null) {
                    invokeMethod(lookup, "invalidateSpanIndexCache");
                    done = true;
                }
                invokeMethod(manager, "requestLayout");
                done = true;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        Object list = getFieldValue(owner, "recyclerView");
        if (list instanceof View) {
            ((View) list).requestLayout();
            done = true;
        }
        return done;
    }

    public static void traceLayout(Object owner, String source) {
        if (loggedKeys.add("trace:" + source)) {
            log(Log.INFO, "control-center layout " + source + " owner=" + (owner == null ? "null" : owner.getClass().getSimpleName()), null);
        }
    }

    public static void applyPanelStyle(ViewGroup group, BlurSettings control) {
        int side = dpToPx(group, control.sideMargin);
        if (group.getPaddingLeft() != side || group.getPaddingRight() != side) {
            group.setPadding(side, group.getPaddingTop(), side, group.getPaddingBottom());
        }
    }

    /** Puts back the column counts and clipping flags customizePanel recorded. */
    public static void restorePanels() {
        synchronized (originalColumns) {
            for (java.util.Map.Entry<ViewGroup, Integer> entry : originalColumns.entrySet()) {
                try {
                    invokeMethod(entry.getKey(), "setMaxColumns", entry.getValue());
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
            originalColumns.clear();
        }
        synchronized (originalClipping) {
            for (java.util.Map.Entry<ViewGroup, boolean[]> entry : originalClipping.entrySet()) {
                entry.getKey().setClipChildren(entry.getValue()[0]);
                entry.getKey().setClipToPadding(entry.getValue()[1]);
            }
            originalClipping.clear();
        }
    }

    public static TileSpec currentCompactSpec() {
        return activeCompactPair;
    }

    /** The qs-card placement of the layout plan, or null without a plan. */
    public static TileSpec getQsCardSpec() {
        return findDefaultPlacement(config.blurSettings);
    }

    /** Special cards (media, device center, ...) are bound like other tiles and re-laid. */
    public static void bindSpecialTile(Object holder, Object tile) {
        Object item = getFieldValue(holder, "itemView");
        if (item instanceof View) {
            ((View) item).requestLayout();
        }
    }

    /** The corner radius of the control-center tiles on a holder's item view. */
    public static void applyHolderShape(Object holder, Object owner) {
        Object item = holder == null ? null : getFieldValue(holder, "itemView");
        BlurSettings control = state.config;
        if (!(item instanceof View) || !control.enabled || control.nativeMode()) {
            return;
        }
        View view = (View) item;
        Drawable background = view.getBackground();
        float radius = control.isCornerFlat() ? 0.0f : scaleFor(view, control.cornerRadius);
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadius(radius);
        }
        view.setClipToOutline(radius > 0.0f);
    }

    /** The compact pair the compact card shows, or null for the native card. */
    public static TileSpec compactShape() {
        return activeCompactPair;
    }

    /**
     * A compact pair is laid out side by side when its direction (TileSpec.width) is 1, stacked
     * when it is 2; without one, the card goes back to the baseline recorded before its first
     * bind.
     */
    public static void applyCompactShape(Object holder, TileSpec pair) {
        Object item = holder == null ? null : getFieldValue(holder, "itemView");
        if (!(item instanceof LinearLayout)) {
            return;
        }
        LinearLayout layout = (LinearLayout) item;
        LayoutSnapshot snapshot = compactBaselines.get(layout);
        if (pair == null) {
            if (snapshot != null) {
                snapshot.restoreLayout(layout);
            }
            return;
        }
        layout.setOrientation(pair.width == 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    public static void syncDistributor(Object distributor) {
        distributorRef = new WeakReference(distributor);
        trackController(distributor);
    }

    public static void refreshList(Object listController, String source) {
        if (listController != null) {
            applyGrid(listController);
            traceLayout(listController, source);
        }
    }

    /**
     * Gives the distributor's panels the configured columns and drops their layout caches; the
     * runtime grid of its QS list takes that list's place in its content (CacheHolder.placeGrid).
     */
    public static void reshapeDistributor(Object distributor) throws Exception {
        for (String name : new String[]{"qsListController", "compactQSListController"}) {
            Object controller = getFieldValue(distributor, name);
            if (controller != null) {
                applyGrid(controller);
                invalidateLayout(controller, null, false);
            }
        }
        Object list = getFieldValue(distributor, "qsListController");
        if (list != null) {
            CacheHolder.placeGrid(list, distributor);
        }
    }

    // ---- surfaces ----

    /** Drawables with a module tint get it again after the host changed them. */
    public static void refreshTint(Object target) {
        if (target instanceof Drawable) {
            ((Drawable) target).invalidateSelf();
        } else if (target instanceof View) {
            Drawable background = ((View) target).getBackground();
            if (background != null) {
                background.invalidateSelf();
            }
        }
    }

    /** The blur state the surface setters of a view are adjusted by, created on first use. */
    public static BlurState viewState(View view) {
        synchronized (ThemeApplier.viewStates) {
            BlurState current = ThemeApplier.viewStates.get(view);
            if (current == null) {
                current = new BlurState(view);
                current.blurMode = config.blurSettings;
                ThemeApplier.viewStates.put(view, current);
            }
            return current;
        }
    }

    // ---- preview capture ----

    /** The window inset of view's window on edge 1 (left), 2 (top), 3 (right) or 4 (bottom). */
    public static int edgeSize(View view, int edge) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        return edge == 1 ? bars.left : edge == 2 ? bars.top : edge == 3 ? bars.right : bars.bottom;
    }

    /**
     * Appends "|x,y,w,h,spec" for each visible tile under root to bounds, relative to origin, and
     * records the text and background styles of every visible view in styles and typefaces in fonts.
     */
    public static void collectStyles(View root, View view, int[] origin, int[] edges, LinkedHashSet<String> fonts, StringBuilder bounds, JSONObject styles) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        if (view != root) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            String key = idName(view).isEmpty() ? view.getClass().getSimpleName() + "@" + styles.length() : idName(view);
            String spec = rawSpec(view, 0);
            if (!spec.isEmpty()) {
                bounds.append('|').append(location[0] - origin[0]).append(',').append(location[1] - origin[1])
                        .append(',').append(view.getWidth()).append(',').append(view.getHeight()).append(',').append(spec);
            }
            try {
                JSONObject style = new JSONObject().put("alpha", view.getAlpha());
                Drawable background = view.getBackground();
                if (background instanceof ColorDrawable) {
                    style.put("background", ((ColorDrawable) background).getColor());
                } else if (background instanceof GradientDrawable) {
                    ColorStateList fill = ((GradientDrawable) background).getColor();
                    style.put("background", fill == null ? 0 : fill.getDefaultColor()).put("radius", ((GradientDrawable) background).getCornerRadius());
                }
                if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    Typeface face = text.getTypeface();
                    String font = face == null ? "default" : face.isBold() ? "bold" : "regular";
                    fonts.add(font);
                    style.put("textColor", text.getCurrentTextColor()).put("textSize", text.getTextSize()).put("font", font);
                }
                styles.put(key, style);
            } catch (JSONException e) {
                log(Log.WARN, "capture style skipped " + key, e);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStyles(root, group.getChildAt(i), origin, edges, fonts, bounds, styles);
            }
        }
    }

    public static GridState findGridState(View view) {
        if (view instanceof GridState) {
            return (GridState) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridState found = findGridState(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Identifies the device a capture was taken on. */
    public static String describeDevice() {
        return (Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT).toLowerCase(Locale.ROOT);
    }
}
