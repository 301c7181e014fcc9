/*
 * Runs one of many small tasks, chosen by an integer kind, that the hook code posts to handlers or
 * runs directly. The tasks include refreshing gesture and config state, writing a setting with
 * bounded retries, re-applying view styling on the main thread, installing reflective hooks on
 * window, view and drawable methods, and sampling telemetry. Kinds 11 and 13 only route kinds 12
 * and 14 onto the main looper. Kinds 7 and 9 reschedule other classes' retry tasks on those
 * classes' handlers. All state lives in static fields of other classes, so each instance holds
 * nothing but its kind.
 */
package app.hook;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.statusbar.tasks.PostedTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction and read only by run(); any value outside 0 to 18, including
     * negatives, falls to the default branch.
     */
    public final int kind;

    public ActionRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0: delegates entirely to GestureState.refresh().
                GestureState.refresh();
                return;
            case 1: {
                // Kind 1 reloads the cached value whenever the context is still referenced. It
                // then resets and reattaches gesture state only if an activity is also still
                // referenced.
                Context context = (Context) GestureState.contextRef.get();
                if (context != null) {
                    GestureState.cachedValue = ActionUtils.load(context);
                    Activity activity = (Activity) GestureState.activityRef.get();
                    if (activity != null) {
                        GestureState.reset();
                        // A missing window yields a null decor view, and that null is passed on to
                        // attach() unchanged.
                        View decorView = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
                        GestureState.attach(decorView);
                    }
                }
                return;
            }
            case 2:
                SystemStartConfig.refreshConfig();
                return;
            case 3:
                SystemStartConfig.registerConfigListeners();
                return;
            case 4:
                // Kind 4 only logs an error and does nothing else.
                Log.e("FusionStatusBar", "connectivity service missing");
                return;
            case 5:
                // Kind 5 releases the primary and secondary watch entries, in that order.
                WatchState.release(WatchState.primary);
                WatchState.release(WatchState.secondary);
                return;
            case 6:
                WatchState.update();
                return;
            case 7: {
                // The flag is read once, so every user in this pass gets the same value even if
                // the config changes midway.
                boolean flag = SystemStartConfig.config.screenshotClipboardEnabled;
                // The setting writes run under this process's identity rather than the caller's;
                // the finally block restores the caller's identity even when a write throws.
                long clearCallingIdentity = Binder.clearCallingIdentity();
                boolean applied;
                try {
                    // Starts true and is ANDed per user, so one failed user marks the pass failed,
                    // while an empty user list counts as success.
                    applied = true;
                    Iterator iterator = ConfigBroadcaster.getUserIds(ConfigBroadcaster.context).iterator();
                    while (iterator.hasNext()) {
                        int userId = (Integer) iterator.next();
                        applied &= ConfigBroadcaster.applySetting(ConfigBroadcaster.context.getContentResolver(), userId, flag);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // The provider-not-ready message is logged only on the first failure, so
                    // retries do not repeat it.
                    if (ConfigBroadcaster.retryCount == 0) {
                        SystemStartConfig.logStatus("screenshot clipboard setting awaiting provider: " + e.getClass().getSimpleName());
                    }
                    applied = false;
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
                if (applied) {
                    ConfigBroadcaster.retryCount = 0;
                    SystemStartConfig.logStatus("screenshot clipboard setting applied enabled=" + flag);
                } else if (++ConfigBroadcaster.retryCount <= 30) {
                    ConfigBroadcaster.handler.removeCallbacks(ConfigBroadcaster.retryTask);
                    ConfigBroadcaster.handler.postDelayed(ConfigBroadcaster.retryTask, 1000L);
                } else {
                    SystemStartConfig.logStatus("screenshot clipboard setting could not be applied");
                    ConfigBroadcaster.retryCount = 0;
                }
                return;
            }
            case 8:
                ConfigBroadcaster.start();
                return;
            case 9: {
                Context context2 = (Context) SecurityConfigHolder.contextRef.get();
                // Kind 9 stops silently if the context is gone or the app is disabled, and
                // schedules no retry in that case.
                if (context2 == null || StatusBarUtils.isAppDisabled(context2)) {
                    return;
                }
                MiscConfig queryConfigProvider = SecurityConfigHolder.queryConfigProvider(context2);
                if (queryConfigProvider == null) {
                    // The delay uses the count before incrementing, so retries wait 1, 2, 4, 8 and
                    // 16 seconds. Once the count passes 5, nothing more is posted and the count
                    // stays raised until a later success.
                    int attempt = SecurityConfigHolder.retryCount;
                    SecurityConfigHolder.retryCount = attempt + 1;
                    // Retry with exponential backoff, at most five times
                    if (SecurityConfigHolder.retryCount <= 5) {
                        SecurityConfigHolder.handler.postDelayed(SecurityConfigHolder.syncTask, 1000L << attempt);
                    }
                    return;
                }
                SecurityConfigHolder.applyConfig(queryConfigProvider);
                // A successful read resets the backoff, so a later failure starts again at one
                // second.
                SecurityConfigHolder.retryCount = 0;
                return;
            }
            case 10:
                SecurityConfigHolder.registerReceivers();
                return;
            case 11: {
                ActionRunnable task = new ActionRunnable(12);
                // Kind 12 touches views, so it runs inline when already on the main looper and is
                // posted there otherwise.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                }
                return;
            }
            case 12: {
                boolean apply = ViewRegistry.shouldApply();
                WeakHashMap trackedEntries = ViewRegistry.trackedEntries;
                synchronized (trackedEntries) {
                    // Iterates a copy of the entries, so restore() and apply() cannot disturb the
                    // loop over the live map.
                    for (Object o : new ArrayList<>(trackedEntries.entrySet())) {
                        Map.Entry entry = (Map.Entry) o;
                        ((TrackedView) entry.getValue()).restore(entry.getKey());
                        if (apply) {
                            ((TrackedView) entry.getValue()).apply(entry.getKey());
                        }
                    }
                }
                WeakHashMap textViewStates = ViewRegistry.textViewStates;
                synchronized (textViewStates) {
                    for (Map.Entry entry : (Set<Map.Entry>) textViewStates.entrySet()) {
                        TextViewState state = (TextViewState) entry.getValue();
                        View key = (TextView) entry.getKey();
                        // Visibility 4 is INVISIBLE and 0 is VISIBLE; a view is shown again only
                        // if this hook hid it and it is still invisible.
                        if (state.hiddenByHook && key.getVisibility() == 4) {
                            key.setVisibility(0);
                        }
                        // The hidden marker is cleared for every entry, whether or not styling is
                        // re-applied.
                        state.hiddenByHook = false;
                        if (apply) {
                            ((TextViewState) entry.getValue()).apply((TextView) entry.getKey());
                        }
                    }
                }
                return;
            }
            case 13: {
                ActionRunnable task = new ActionRunnable(14);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                }
                return;
            }
            case 14: {
                // Whether the score feature is present in the security config decides which text
                // override each view gets.
                boolean contains = SecurityConfigHolder.getConfig().securityCenterItems.contains(Feature.SCORE_666);
                WeakHashMap textOverrides = PrivacyHooks.textOverrides;
                ArrayList views;
                synchronized (textOverrides) {
                    // The keys are copied under the lock, and the overrides are applied after it
                    // is released.
                    views = new ArrayList<>(textOverrides.keySet());
                }
                for (Object obj : views) {
                    TextView textView = (TextView) obj;
                    // Null keys in the copy are skipped.
                    if (textView != null) {
                        PrivacyHooks.applyTextOverride(textView, contains);
                    }
                }
                return;
            }
            case 15:
                FusionHooker.reload(true);
                return;
            case 16: {
                // The pending flag is cleared before refreshing, so a request that arrives during
                // the refresh can schedule another pass.
                AppLog.layoutRefreshPending.set(false);
                int refreshed = AppLog.refreshLayouts(AppLog.pendingLayouts.get(), false);
                // Nothing is logged when no layout was refreshed.
                if (refreshed > 0) {
                    AppLog.log(4, "control-center deferred layout refresh completed count=" + refreshed, null);
                }
                return;
            }
            case 17: {
                Class<?> intType = int.class;
                HookRegistry hookRegistry = AppLog.hookRegistry;
                // The hook count taken before installing is compared at the end to see whether
                // this pass added anything.
                int countHooks = hookRegistry.countHooks();
                try {
                    Class<?> windowClass;
                    try {
                        // The phone window class is preferred; if it cannot be loaded, the base
                        // Window class is used.
                        windowClass = Class.forName("com.android.internal.policy.PhoneWindow");
                    } catch (ClassNotFoundException e) {
                        windowClass = Window.class;
                    }
                    Method blurMethod;
                    try {
                        blurMethod = windowClass.getDeclaredMethod("setBackgroundBlurRadius", intType);
                    } catch (NoSuchMethodException e) {
                        // Falls back to the base Window declaration when the chosen class does not
                        // declare the method itself; if that is also missing, the outer catch
                        // skips the blur hook.
                        blurMethod = Window.class.getDeclaredMethod("setBackgroundBlurRadius", intType);
                    }
                    AppLog.installHook("system-surface-window-blur", blurMethod, new DrawableHookInterceptor(2));
                } catch (NoSuchMethodException e) {
                }
                try {
                    // Each hook sits in its own try, so a missing method skips only that hook and
                    // the rest still install.
                    AppLog.installHook("system-surface-window-attributes", Window.class.getDeclaredMethod("setAttributes", WindowManager.LayoutParams.class), new DrawableHookInterceptor(8));
                } catch (NoSuchMethodException e) {
                }
                try {
                    AppLog.installHook("system-surface-window-flags", Window.class.getDeclaredMethod("setFlags", intType, intType), new DrawableHookInterceptor(9));
                } catch (NoSuchMethodException e) {
                }
                String[] materialMethods = {"setMiBackgroundBlurRadius", "setMiViewBlurMode", "setMiBackgroundBlurMode",
                        "setMiBackgroundBlurScaleRatio", "setMiBackgroundBlendColors"};
                int materialCount = 0;
                for (int index = 0; index < materialMethods.length; index++) {
                    String name = materialMethods[index];
                    // Parameter type per name: blend colors takes an ArrayList, scale ratio takes
                    // a float, and the other three take an int.
                    Class<?> paramType = name.equals("setMiBackgroundBlendColors") ? ArrayList.class
                            : name.equals("setMiBackgroundBlurScaleRatio") ? float.class : intType;
                    try {
                        Method method = View.class.getDeclaredMethod(name, paramType);
                        // Counts only installs that installHook reports as successful, giving the
                        // "x/5" figure logged below.
                        if (AppLog.installHook("control-material-" + name, method, new MaterialHookInterceptor(name, 3))) {
                            materialCount++;
                        }
                    } catch (NoSuchMethodException e) {
                    }
                }
                int effectCount = 0;
                for (ViewEffect effect : ViewEffect.values()) {
                    try {
                        // Each effect supplies its own method name and parameter types, and
                        // effectCount is reported against the number of effects.
                        Method method = View.class.getDeclaredMethod(effect.methodName, effect.paramTypes);
                        if (AppLog.installHook("control-material-effect-" + effect.name(), method, new HookInterceptor(6, effect))) {
                            effectCount++;
                        }
                    } catch (NoSuchMethodException e) {
                    }
                }
                Class[] alphaClasses = {GradientDrawable.class, ColorDrawable.class, LayerDrawable.class, BitmapDrawable.class};
                // The bound 4 matches the four drawable classes in the array.
                for (int index = 0; index < 4; index++) {
                    try {
                        AppLog.installHook("control-surface-alpha-" + alphaClasses[index].getSimpleName(), alphaClasses[index].getDeclaredMethod("setAlpha", intType), new DrawableHookInterceptor(10));
                    } catch (NoSuchMethodException e) {
                    }
                }
                Class[] colorClasses = {GradientDrawable.class, ColorDrawable.class};
                for (int index = 0; index < 2; index++) {
                    try {
                        AppLog.installHook("control-surface-color-" + colorClasses[index].getSimpleName(), colorClasses[index].getDeclaredMethod("setColor", intType), new DrawableHookInterceptor(11));
                    } catch (NoSuchMethodException e) {
                    }
                }
                try {
                    // Both hooks share one try, so if the ColorStateList overload is missing,
                    // setColors is not attempted.
                    AppLog.installHook("control-surface-color-list", GradientDrawable.class.getDeclaredMethod("setColor", ColorStateList.class), new DrawableHookInterceptor(12));
                    AppLog.installHook("control-surface-colors", GradientDrawable.class.getDeclaredMethod("setColors", int[].class), new DrawableHookInterceptor(13));
                } catch (NoSuchMethodException e) {
                }
                try {
                    // These three share one try: if setTint is missing, the tint-list and
                    // tint-mode hooks are skipped too.
                    AppLog.installHook("control-surface-tint", Drawable.class.getDeclaredMethod("setTint", intType), new DrawableHookInterceptor(14));
                    AppLog.installHook("control-surface-tint-list", Drawable.class.getDeclaredMethod("setTintList", ColorStateList.class), new DrawableHookInterceptor(3));
                    AppLog.installHook("control-surface-tint-mode", Drawable.class.getDeclaredMethod("setTintMode", PorterDuff.Mode.class), new DrawableHookInterceptor(4));
                } catch (NoSuchMethodException e) {
                }
                Class[] filterClasses = {GradientDrawable.class, ColorDrawable.class, BitmapDrawable.class, LayerDrawable.class};
                for (int index = 0; index < 4; index++) {
                    try {
                        // For each class, the color-filter and tint-list hooks are tried
                        // separately, so one can install without the other.
                        AppLog.installHook("control-surface-color-filter-" + filterClasses[index].getSimpleName(), filterClasses[index].getDeclaredMethod("setColorFilter", ColorFilter.class), new DrawableHookInterceptor(5));
                    } catch (NoSuchMethodException e) {
                    }
                    try {
                        AppLog.installHook("control-surface-tint-list-" + filterClasses[index].getSimpleName(), filterClasses[index].getDeclaredMethod("setTintList", ColorStateList.class), new DrawableHookInterceptor(6));
                    } catch (NoSuchMethodException e) {
                    }
                }
                Class[] textColorTypes = {intType, ColorStateList.class};
                for (int index = 0; index < 2; index++) {
                    try {
                        // Hooks both the int and the ColorStateList overloads of setTextColor.
                        AppLog.installHook("control-surface-text-" + textColorTypes[index].getSimpleName(), TextView.class.getDeclaredMethod("setTextColor", textColorTypes[index]), new DrawableHookInterceptor(7));
                    } catch (NoSuchMethodException e) {
                    }
                }
                // Only report when this pass installed new hooks
                if (hookRegistry.countHooks() != countHooks) {
                    // Both lines are logged only when the count check above sees new hooks, so
                    // repeated runs that install nothing stay quiet.
                    AppLog.log(4, "control-center native material APIs=" + materialCount + "/5 (legacy blur/blend; not full MiGlass)", null);
                    AppLog.log(4, a1.a_2.r(effectCount, "control-center native effect APIs=", "/").append(ViewEffect.values().length).append(" (legacy bloom/shadow; not full MiGlass)").toString(), null);
                }
                return;
            }
            case 18:
                try {
                    // The generation is read once so that every comparison and posted task in this
                    // sample uses the same value.
                    int generation = TelemetrySampler.generation;
                    TelemetrySettings telemetrySettings = TelemetrySampler.settings;
                    // Nothing is sampled when no telemetry section is enabled, or while the
                    // context is null.
                    if (telemetrySettings.anyEnabled()) {
                        Context context3 = TelemetrySampler.context;
                        if (context3 != null) {
                            // When the generation changes, all previous readings are discarded so
                            // no rate is computed across generations.
                            if (TelemetrySampler.lastGeneration != generation) {
                                TelemetrySampler.lastSecondCounter = -1L;
                                TelemetrySampler.lastFirstCounter = -1L;
                                TelemetrySampler.lastSampleTime = -1L;
                                TelemetrySampler.lastCounterSource = -1;
                                TelemetrySampler.lastGeneration = generation;
                            }
                            PowerManager powerManager = (PowerManager) context3.getSystemService("power");
                            // When the screen is off, the sample time is cleared so the next rate
                            // starts fresh, and a state-0 task is posted if sampling is active. A
                            // null PowerManager is treated as interactive.
                            if (powerManager != null && !powerManager.isInteractive()) {
                                TelemetrySampler.lastSampleTime = -1L;
                                if (TelemetrySampler.active) {
                                    TelemetrySampler.handler.post(new SamplerStateTask(generation, 0));
                                }
                            } else {
                                if (!TelemetrySampler.active) {
                                    // When the screen is interactive and sampling is inactive, a
                                    // state-1 task is posted, and the sample is still taken in
                                    // this same run.
                                    TelemetrySampler.handler.post(new SamplerStateTask(generation, 1));
                                }
                                Properties properties = new Properties();
                                boolean flag = telemetrySettings.defaultFlag;
                                boolean[] sections = telemetrySettings.sections;
                                // Properties are read only when section 0 or 1 is on; otherwise an
                                // empty Properties object and the default flag are used.
                                if (sections[0] || sections[1]) {
                                    properties = TelemetrySampler.readProperties();
                                    flag = TelemetrySampler.resolveFlag(properties, flag);
                                }
                                // The value is null when section 0 is disabled.
                                Double value = telemetrySettings.sections[0] ? TelemetrySampler.sampleValue() : null;
                                boolean countersEnabled = telemetrySettings.isSectionEnabled(2);
                                long firstRate = 0L;
                                boolean valid;
                                long secondRate;
                                if (countersEnabled) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    long[] counters = TelemetrySampler.readCounters();
                                    long first = counters[0];
                                    long second = counters[1];
                                    int source = (int) counters[2];
                                    // If the counter source changes, the last sample time is
                                    // discarded, so no rate mixes readings from two sources.
                                    if (TelemetrySampler.lastCounterSource != source) {
                                        TelemetrySampler.lastSampleTime = -1L;
                                        TelemetrySampler.lastCounterSource = source;
                                    }
                                    long lastFirst;
                                    long lastTime;
                                    // A rate needs non-negative current readings and a full
                                    // previous sample, where -1 means no reading. On the first
                                    // sample after a reset, both rates are 0 and the snapshot is
                                    // invalid.
                                    if (first >= 0L && second >= 0L && (lastFirst = TelemetrySampler.lastFirstCounter) >= 0L
                                            && TelemetrySampler.lastSecondCounter >= 0L && (lastTime = TelemetrySampler.lastSampleTime) >= 0L) {
                                        long elapsed = elapsedRealtime - lastTime;
                                        firstRate = TelemetrySnapshot.rate(first, lastFirst, elapsed);
                                        secondRate = TelemetrySnapshot.rate(second, TelemetrySampler.lastSecondCounter, elapsed);
                                        // Invalid if no time has passed or if either counter went
                                        // down. For example, a counter that resets from 5000 to
                                        // 100 marks the sample invalid.
                                        valid = elapsed > 0L && first >= TelemetrySampler.lastFirstCounter && second >= TelemetrySampler.lastSecondCounter;
                                    } else {
                                        valid = false;
                                        secondRate = 0L;
                                    }
                                    // The current readings become the baseline for the next
                                    // sample, whether or not this one was valid.
                                    TelemetrySampler.lastFirstCounter = first;
                                    TelemetrySampler.lastSecondCounter = second;
                                    TelemetrySampler.lastSampleTime = elapsedRealtime;
                                } else {
                                    // With counters off, the time and source are cleared, but the
                                    // last counter values are kept.
                                    TelemetrySampler.lastSampleTime = -1L;
                                    TelemetrySampler.lastCounterSource = -1;
                                    valid = false;
                                    secondRate = 0L;
                                }
                                TelemetrySnapshot snapshot = TelemetrySnapshot.create(properties, flag, telemetrySettings.mode, value, firstRate, secondRate, valid);
                                // Logged at most once per process, only with debug logging on, and
                                // only when the counters are off or the rate is valid, so the one
                                // logged line never shows a bogus rate.
                                if ((!telemetrySettings.isSectionEnabled(2) || valid) && DebugLog.isEnabled() && TelemetrySampler.valuesLogged.compareAndSet(false, true)) {
                                    Locale locale = Locale.ROOT;
                                    DebugLog.debug("telemetry values temperatures=" + snapshot.format(0, telemetrySettings, locale).replace('\n', '/') + " powerCurrent=" + snapshot.format(1, telemetrySettings, locale).replace('\n', '/') + " speed=" + snapshot.format(2, telemetrySettings, locale).replace('\n', '/'));
                                }
                                // The snapshot is handed to the handler tagged with the generation
                                // it was taken under.
                                TelemetrySampler.handler.post(new PostedTask(generation, snapshot, 6));
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any failure in sampling is swallowed; it is logged once, and only when debug
                    // logging is on.
                    if (DebugLog.isEnabled() && TelemetrySampler.failureLogged.compareAndSet(false, true)) {
                        DebugLog.error("FusionStatusBar", "telemetry sample failed", th);
                    }
                }
                return;
            default: {
                h.g0_2 views = z1.u_2.O0;
                // Kinds not matched above land here; the loop holds the list's lock and covers
                // only its first size entries.
                synchronized (views) {
                    Object[] content = views.a_3;
                    int size = views.b;
                    for (int index = 0; index < size; index++) {
                        z1.u_2.m(((z1.u_2) content[index]).getRoot());
                    }
                }
                return;
            }
        }
    }
}
