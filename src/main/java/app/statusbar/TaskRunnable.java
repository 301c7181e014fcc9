/*
 * Jobs posted to handlers by the module's hook helpers: configuration reloads, receiver and
 * observer registration, view restores and refreshes, installation of hooks on window, view,
 * drawable and text-color methods, and telemetry sampling. Cases 6 and 8 reschedule themselves
 * through a handler and a task stored in their owning class. Cases 10 and 12 move work onto the
 * main looper by running case 11 or case 13. State is held in static fields of ScreenshotHooks,
 * ConfigRegistry, TelemetrySampler and similar classes. Here only the two weak maps in case 11,
 * the map in case 13 and z1.u_2.O0 are locked.
 */
package app.statusbar;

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
import app.hook.StatusBarUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Runs one job chosen by the task code given at construction, so a single Runnable type can be
 * posted for many jobs. Codes 0 to 18 have their own branch; any other code, negative ones
 * included, runs the default branch.
 */
public final class TaskRunnable implements Runnable
{
    /**
     * Fixed at construction, so each posted instance always runs the same branch.
     */
    public final int task;

    public TaskRunnable(int task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        switch (task)
        {
            case 0 ->
            {
                ContextHelper.runOnMainThread();
            }
            case 1 ->
            {
                // The config is reloaded only while the app context is still reachable. The
                // listener and view tree are refreshed only while an activity is also alive. A
                // window-less activity passes null to updateViewTree.
                Context context = (Context) ContextHelper.appContextRef.get();
                if (context != null)
                {
                    ContextHelper.config = FusionConfigUtils.readConfig(context);
                    Activity activity = (Activity) ContextHelper.activityRef.get();
                    if (activity != null)
                    {
                        ContextHelper.updateShakeListener();
                        ContextHelper.updateViewTree(activity.getWindow() == null ? null : activity.getWindow().getDecorView());
                    }
                }
            }
            case 2 ->
            {
                SystemStartConfig.applyProviderConfig();
            }
            case 3 ->
            {
                SystemStartConfig.registerReceivers();
            }
            case 4 ->
            {
                // Flushes the first queue fully before the second.
                ViewUpdates.flush(ViewUpdates.first);
                ViewUpdates.flush(ViewUpdates.second);
            }
            case 5 ->
            {
                ViewUpdates.flushAll();
            }
            case 6 ->
            {
                // Read once, so every user in this pass gets the same value even if the config
                // changes mid-loop.
                boolean enabled = SystemStartConfig.config.screenshotClipboardEnabled;
                // Settings writes run under this process's identity, not the caller's. The finally
                // block restores the caller identity even when a write throws.
                long identity = Binder.clearCallingIdentity();
                boolean applied;
                try
                {
                    Iterator iterator = ScreenshotHooks.getUserIds(ScreenshotHooks.context).iterator();
                    // Starts true and is ANDed with each user's result. One failed user fails the
                    // whole pass, but &= still writes the remaining users. An empty user list
                    // counts as applied.
                    applied = true;
                    while (iterator.hasNext())
                    {
                        int userId = (Integer) iterator.next();
                        applied &= ScreenshotHooks.writeClipboardSetting(ScreenshotHooks.context.getContentResolver(), userId, enabled);
                    }
                } catch (ReflectiveOperationException | RuntimeException e)
                {
                    // The failure is logged only on the first attempt, so up to 30 retries do not
                    // flood the log.
                    if (ScreenshotHooks.retryCount == 0)
                    {
                        SystemStartConfig.log("screenshot clipboard setting awaiting provider: "
                                + e.getClass().getSimpleName());
                    }
                    applied = false;
                } finally
                {
                    Binder.restoreCallingIdentity(identity);
                }

                // The counter is incremented before the check. Failures 1 to 30 each schedule a
                // retry, and failure 31 logs that it gave up. That makes 31 attempts in all. Both
                // success and giving up reset the counter, so the next trigger starts over.
                if (applied)
                {
                    ScreenshotHooks.retryCount = 0;
                    SystemStartConfig.log("screenshot clipboard setting applied enabled=" + enabled);
                } else if (++ScreenshotHooks.retryCount <= 30)
                {
                    // Retry once a second while the settings provider is not ready
                    Handler handler = ScreenshotHooks.handler;
                    TaskRunnable applyTask = ScreenshotHooks.refreshTask;
                    // Removing the pending callback first keeps at most one delayed retry queued,
                    // however often the job is triggered.
                    handler.removeCallbacks(applyTask);
                    ScreenshotHooks.handler.postDelayed(applyTask, 1000L);
                } else
                {
                    SystemStartConfig.log("screenshot clipboard setting could not be applied");
                    ScreenshotHooks.retryCount = 0;
                }
            }
            case 7 ->
            {
                ScreenshotHooks.registerObservers();
            }
            case 8 ->
            {
                Context context = (Context) ConfigRegistry.appContext.get();
                // When the context is gone or the device is locked, nothing is loaded and no retry
                // is scheduled.
                if (context != null && !StatusBarUtils.isDeviceLocked(context))
                {
                    MiscConfig config = ConfigRegistry.loadProviderConfig(context);
                    if (config == null)
                    {
                        // Exponential backoff, at most five retries
                        int attempt = ConfigRegistry.registerAttempts;
                        // The delay uses the attempt count read before the increment: 1, 2, 4, 8
                        // and 16 seconds for attempts 0 to 4. Attempt 5 raises the counter to 6,
                        // and no post follows. The counter is reset only by a successful load, so
                        // later null loads schedule nothing until then.
                        if ((ConfigRegistry.registerAttempts = attempt + 1) <= 5)
                        {
                            ConfigRegistry.workerHandler.postDelayed(ConfigRegistry.syncTask, 1000L << attempt);
                        }
                    } else
                    {
                        ConfigRegistry.publishConfig(config);
                        ConfigRegistry.registerAttempts = 0;
                    }
                }
            }
            case 9 ->
            {
                ConfigRegistry.registerObservers();
            }
            case 10 ->
            {
                // Case 11 runs inline when already on the main looper, and is otherwise posted
                // there.
                TaskRunnable restoreTask = new TaskRunnable(11);
                if (Looper.myLooper() == Looper.getMainLooper())
                {
                    restoreTask.run();
                } else
                {
                    new Handler(Looper.getMainLooper()).post(restoreTask);
                }
            }
            case 11 ->
            {
                // Read once so every stored layout and text view gets the same setting in this
                // pass.
                boolean enabled = HookSupport.isHideHomeWarnings();
                WeakHashMap viewStates = HookSupport.hookedLayouts;
                synchronized (viewStates)
                {
                    // The entries are copied while the lock is held. Each binder first restores
                    // its original state and shows the normal card again only when the setting is
                    // on, so turning it off leaves the originals.
                    ArrayList entries = new ArrayList<>(viewStates.entrySet());
                    int size = entries.size();
                    for (int i = 0; i < size; i++)
                    {
                        Map.Entry entry = (Map.Entry) entries.get(i);
                        ((CardStateBinder) entry.getValue()).restoreOriginal(entry.getKey());
                        if (enabled)
                        {
                            ((CardStateBinder) entry.getValue()).showNormalCard(entry.getKey());
                        }
                    }
                }

                WeakHashMap textStates = HookSupport.textViewStates;
                synchronized (textStates)
                {
                    for (Map.Entry entry : (Set<Map.Entry>) textStates.entrySet())
                    {
                        VisibilityState state = (VisibilityState) entry.getValue();
                        View view = (TextView) entry.getKey();
                        // Only views this code hid that are still INVISIBLE are shown again. A
                        // view set GONE or visible by other code is left as it is. The hidden flag
                        // is cleared before the text is matched again.
                        if (state.hidden && view.getVisibility() == View.INVISIBLE)
                        {
                            view.setVisibility(View.VISIBLE);
                        }
                        state.hidden = false;
                        if (enabled)
                        {
                            ((VisibilityState) entry.getValue()).hideMatchingText((TextView) entry.getKey());
                        }
                    }
                }
            }
            case 12 ->
            {
                TaskRunnable scoreTask = new TaskRunnable(13);
                if (Looper.myLooper() == Looper.getMainLooper())
                {
                    scoreTask.run();
                } else
                {
                    new Handler(Looper.getMainLooper()).post(scoreTask);
                }
            }
            case 13 ->
            {
                MiscConfig config = ConfigRegistry.getConfig();
                // The override is on only when the security-center set contains SCORE_666.
                boolean enabled = config.securityCenterItems.contains(FeatureToggle.SCORE_666);
                WeakHashMap scoreViews = HookUtils.textOverrides;
                ArrayList views;
                synchronized (scoreViews)
                {
                    // Keys are copied under the lock, and the overrides are applied outside it.
                    // Null keys are skipped.
                    views = new ArrayList<>(scoreViews.keySet());
                }
                int size = views.size();
                for (int i = 0; i < size; i++)
                {
                    TextView view = (TextView) views.get(i);
                    if (view != null)
                    {
                        HookUtils.applyTextOverride(view, enabled);
                    }
                }
            }
            case 14 ->
            {
                TextView view = (TextView) StatusClock.viewRef.get();
                if (view != null)
                {
                    var settings = StatusClock.settings;
                    // The clock is redrawn only for a custom format whose parsed pattern sets
                    // ignoreScale. An unparsable pattern returns null and is skipped.
                    if (settings.customFormat)
                    {
                        IgnoreHolderState style = DatePatternUtil.parsePattern(settings.formatPattern);
                        if (style != null && style.ignoreScale)
                        {
                            StatusClock.renderClock(view);
                        }
                    }
                }
            }
            case 15 ->
            {
                // The pending flag is cleared before refreshing rather than after, so a request
                // raised while refreshLayouts runs is not wiped by this pass.
                ControlCenterHooks.refreshPending.set(false);
                // Only a refresh that touched at least one layout is logged.
                int count = ControlCenterHooks.refreshLayouts(ControlCenterHooks.layoutRoot.get(), false);
                if (count > 0)
                {
                    ControlCenterHooks.log(4, "control-center deferred layout refresh completed count=" + count, null);
                }
            }
            case 16 ->
            {
                java.util.Set hooks = ControlCenterHooks.hooks;
                // The set size taken here is compared after all hooks, to tell whether this pass
                // added any.
                int hooksBefore = hooks.size();
                try
                {
                    // Each lookup has its own try, so a method missing on this platform skips only
                    // its own hook.
                    ControlCenterHooks.hookMethod("system-surface-window-blur",
                            Window.class.getDeclaredMethod("setBackgroundBlurRadius", int.class), new HookDispatcher(13));
                } catch (NoSuchMethodException ignored)
                {
                }
                try
                {
                    // These two share a try, so when setAttributes is missing, setFlags is not
                    // attempted.
                    ControlCenterHooks.hookMethod("system-surface-window-attributes",
                            Window.class.getDeclaredMethod("setAttributes", WindowManager.LayoutParams.class), new HookDispatcher(49));
                    ControlCenterHooks.hookMethod("system-surface-window-flags",
                            Window.class.getDeclaredMethod("setFlags", int.class, int.class), new HookDispatcher(50));
                } catch (NoSuchMethodException ignored)
                {
                }

                // Five names, which matches the fixed "/5" denominator in the log below.
                String[] materialMethods = {"setMiBackgroundBlurRadius", "setMiViewBlurMode", "setMiBackgroundBlurMode",
                        "setMiBackgroundBlurScaleRatio", "setMiBackgroundBlendColors"};
                int materialCount = 0;
                for (String name : materialMethods)
                {
                    // Picks the parameter type by name: ArrayList for setMiBackgroundBlendColors,
                    // float for setMiBackgroundBlurScaleRatio, and int for the other three.
                    Class type = name.equals("setMiBackgroundBlendColors") ? ArrayList.class
                            : name.equals("setMiBackgroundBlurScaleRatio") ? float.class : int.class;
                    Method method;
                    try
                    {
                        method = View.class.getDeclaredMethod(name, type);
                    } catch (NoSuchMethodException e)
                    {
                        continue;
                    }
                    // Counts only the hooks that hookMethod reports as installed.
                    if (ControlCenterHooks.hookMethod("control-material-" + name, method, new HookInterceptor3(name, 1)))
                    {
                        materialCount++;
                    }
                }

                int effectCount = 0;
                // Each EffectApi constant supplies its own method name and parameter types for the
                // lookup.
                for (EffectApi effect : EffectApi.values())
                {
                    Method method;
                    try
                    {
                        method = View.class.getDeclaredMethod(effect.methodName, effect.parameterTypes);
                    } catch (NoSuchMethodException e)
                    {
                        continue;
                    }
                    if (ControlCenterHooks.hookMethod("control-material-effect-" + effect.name(), method, new DispatchHooker(5, effect)))
                    {
                        effectCount++;
                    }
                }

                // getDeclaredMethod finds only methods a class declares itself. A drawable class
                // that merely inherits setAlpha throws NoSuchMethodException and is skipped.
                Class[] alphaTypes = {GradientDrawable.class, ColorDrawable.class, LayerDrawable.class,
                        BitmapDrawable.class};
                for (Class type : alphaTypes)
                {
                    try
                    {
                        ControlCenterHooks.hookMethod("control-surface-alpha-" + type.getSimpleName(),
                                type.getDeclaredMethod("setAlpha", int.class), new HookDispatcher(17));
                    } catch (NoSuchMethodException ignored)
                    {
                    }
                }

                Class[] colorTypes = {GradientDrawable.class, ColorDrawable.class};
                for (Class type : colorTypes)
                {
                    try
                    {
                        ControlCenterHooks.hookMethod("control-surface-color-" + type.getSimpleName(),
                                type.getDeclaredMethod("setColor", int.class), new HookDispatcher(18));
                    } catch (NoSuchMethodException ignored)
                    {
                    }
                }

                // Shared try: when setColor(ColorStateList) is missing, setColors is not hooked
                // either.
                try
                {
                    ControlCenterHooks.hookMethod("control-surface-color-list",
                            GradientDrawable.class.getDeclaredMethod("setColor", ColorStateList.class), new HookDispatcher(19));
                    ControlCenterHooks.hookMethod("control-surface-colors",
                            GradientDrawable.class.getDeclaredMethod("setColors", int[].class), new HookDispatcher(20));
                } catch (NoSuchMethodException ignored)
                {
                }

                // Shared try: when setTint is missing, setTintList and setTintMode are skipped
                // too.
                try
                {
                    ControlCenterHooks.hookMethod("control-surface-tint",
                            Drawable.class.getDeclaredMethod("setTint", int.class), new HookDispatcher(21));
                    ControlCenterHooks.hookMethod("control-surface-tint-list",
                            Drawable.class.getDeclaredMethod("setTintList", ColorStateList.class), new HookDispatcher(22));
                    ControlCenterHooks.hookMethod("control-surface-tint-mode",
                            Drawable.class.getDeclaredMethod("setTintMode", PorterDuff.Mode.class), new HookDispatcher(23));
                } catch (NoSuchMethodException ignored)
                {
                }

                Class[] filterTypes = {GradientDrawable.class, ColorDrawable.class, BitmapDrawable.class,
                        LayerDrawable.class};
                for (Class type : filterTypes)
                {
                    // The color-filter and tint-list lookups have separate tries, so either can be
                    // missing without blocking the other for the same class.
                    try
                    {
                        ControlCenterHooks.hookMethod("control-surface-color-filter-" + type.getSimpleName(),
                                type.getDeclaredMethod("setColorFilter", ColorFilter.class), new HookDispatcher(14));
                    } catch (NoSuchMethodException ignored)
                    {
                    }
                    try
                    {
                        ControlCenterHooks.hookMethod("control-surface-tint-list-" + type.getSimpleName(),
                                type.getDeclaredMethod("setTintList", ColorStateList.class), new HookDispatcher(15));
                    } catch (NoSuchMethodException ignored)
                    {
                    }
                }

                // getSimpleName gives "int" and "ColorStateList", so the hook names are
                // control-surface-text-int and control-surface-text-ColorStateList.
                Class[] textColorTypes = {int.class, ColorStateList.class};
                for (Class type : textColorTypes)
                {
                    try
                    {
                        ControlCenterHooks.hookMethod("control-surface-text-" + type.getSimpleName(),
                                TextView.class.getDeclaredMethod("setTextColor", type), new HookDispatcher(16));
                    } catch (NoSuchMethodException ignored)
                    {
                    }
                }

                // Only report when this pass installed new hooks
                if (hooks.size() != hooksBefore)
                {
                    // The counts include only hooks that hookMethod reported as installed in this
                    // pass.
                    ControlCenterHooks.log(4, "control-center native material APIs=" + materialCount
                            + "/5 (legacy blur/blend; not full MiGlass)", null);
                    ControlCenterHooks.log(4, "control-center native effect APIs=" + effectCount + "/"
                            + EffectApi.values().length + " (legacy bloom/shadow; not full MiGlass)", null);
                }
            }
            case 17 ->
            {
                try
                {
                    // Captured once. The values posted at the end carry this generation.
                    int generation = TelemetrySampler.generation;
                    PuzzleState config = TelemetrySampler.config;
                    // Nothing is sampled unless at least one of metrics 0, 1 or 2 is enabled.
                    if (config != null && (config.isEnabled(0) || config.isEnabled(1) || config.isEnabled(2)))
                    {
                        Context context = TelemetrySampler.context;
                        if (context != null)
                        {
                            // A new generation clears the stored bytes, time and network, so no
                            // rate spans two configurations.
                            if (TelemetrySampler.sampledGeneration != generation)
                            {
                                TelemetrySampler.lastTxBytes = -1L;
                                TelemetrySampler.lastRxBytes = -1L;
                                TelemetrySampler.lastSampleTime = -1L;
                                TelemetrySampler.lastNetworkId = -1;
                                TelemetrySampler.sampledGeneration = generation;
                            }
                            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                            // A null PowerManager counts as interactive. With the screen off, the
                            // baseline time is dropped so the first sample after wake has no rate.
                            // Mode 0 is posted only on the change from interactive, and no values
                            // are posted.
                            if (powerManager != null && !powerManager.isInteractive())
                            {
                                TelemetrySampler.lastSampleTime = -1L;
                                if (TelemetrySampler.interactive)
                                {
                                    TelemetrySampler.mainHandler.post(new ModeToggleRunnable(generation, 0));
                                }
                            } else
                            {
                                if (!TelemetrySampler.interactive)
                                {
                                    TelemetrySampler.mainHandler.post(new ModeToggleRunnable(generation, 1));
                                }
                                // Properties stay empty, and flag keeps config.currentPositive,
                                // unless metric 0 or 1 is enabled.
                                Properties properties = new Properties();
                                boolean flag = config.currentPositive;
                                boolean[] metrics = config.enabled;
                                if (metrics[0] || metrics[1])
                                {
                                    properties = TelemetrySampler.readProperties();
                                    flag = TelemetrySampler.resolveFlag(properties, flag);
                                }
                                // The temperature is read only when metric 0 is on, and is null
                                // otherwise.
                                Double temperature = config.enabled[0] ? TelemetrySampler.readTemperature() : null;
                                boolean rateValid;
                                long rxRate;
                                long txRate;
                                if (config.isEnabled(2))
                                {
                                    long now = SystemClock.elapsedRealtime();
                                    long[] traffic = TelemetrySampler.readTraffic();
                                    long rxBytes = traffic[0];
                                    long txBytes = traffic[1];
                                    int networkId = (int) traffic[2];
                                    // A change of network drops the baseline time, so bytes from
                                    // two networks are never compared.
                                    if (TelemetrySampler.lastNetworkId != networkId)
                                    {
                                        TelemetrySampler.lastSampleTime = -1L;
                                        TelemetrySampler.lastNetworkId = networkId;
                                    }
                                    long previousRx;
                                    long previousTime;
                                    // A rate needs non-negative current counts and a full previous
                                    // sample. The -1 values set above mark a missing previous
                                    // sample.
                                    if (rxBytes >= 0L && txBytes >= 0L && (previousRx = TelemetrySampler.lastRxBytes) >= 0L
                                            && TelemetrySampler.lastTxBytes >= 0L
                                            && (previousTime = TelemetrySampler.lastSampleTime) >= 0L)
                                    {
                                        long elapsed = now - previousTime;
                                        rxRate = TelemetryValues.rate(rxBytes, previousRx, elapsed);
                                        txRate = TelemetryValues.rate(txBytes, TelemetrySampler.lastTxBytes, elapsed);
                                        // A rate is valid only when time advanced and neither
                                        // counter went down. For example, previous rx 5000 and
                                        // current 1000 computes a rate but marks it invalid.
                                        rateValid = elapsed > 0L && rxBytes >= TelemetrySampler.lastRxBytes
                                                && txBytes >= TelemetrySampler.lastTxBytes;
                                    } else
                                    {
                                        rateValid = false;
                                        rxRate = 0L;
                                        txRate = 0L;
                                    }
                                    // The baseline is stored even when the rate is invalid, so the
                                    // next sample compares against this reading.
                                    TelemetrySampler.lastRxBytes = rxBytes;
                                    TelemetrySampler.lastTxBytes = txBytes;
                                    TelemetrySampler.lastSampleTime = now;
                                } else
                                {
                                    // With metric 2 off, the baseline is dropped, so re-enabling
                                    // it starts without a rate.
                                    TelemetrySampler.lastSampleTime = -1L;
                                    TelemetrySampler.lastNetworkId = -1;
                                    rateValid = false;
                                    rxRate = 0L;
                                    txRate = 0L;
                                }
                                TelemetryValues values = TelemetryValues.create(properties, flag, config, temperature,
                                        rxRate, txRate, rateValid);
                                // Logged only the first time the flag is false. With metric 2 on,
                                // logging waits for a sample with a valid rate.
                                if ((!config.isEnabled(2) || rateValid)
                                        && TelemetrySampler.valuesLogged.compareAndSet(false, true))
                                {
                                    Locale locale = Locale.ROOT;
                                    // Newlines in the formatted values become '/' so each log
                                    // entry stays on one line.
                                    Log.i("FusionStatusBar",
                                            "telemetry values temperatures=" + values.format(0, config, locale).replace('\n', '/')
                                            + " powerCurrent=" + values.format(1, config, locale).replace('\n', '/') + " speed="
                                            + values.format(2, config, locale).replace('\n', '/'));
                                }
                                TelemetrySampler.mainHandler.post(new h0.TelemetryPost(generation, values));
                            }
                        }
                    }
                } catch (Throwable e)
                {
                    // Any Throwable ends this sample without escaping the runnable. Only the first
                    // failure is logged.
                    if (TelemetrySampler.failureLogged.compareAndSet(false, true))
                    {
                        Log.w("FusionStatusBar", "telemetry sample failed", e);
                    }
                }
            }
            // The other version's ActionRunnable 4.
            case 18 ->
            {
                // Only logs at error level and does nothing else.
                Log.e("FusionStatusBar", "connectivity service missing");
            }
            default ->
            {
                final h.g0_2 views = z1.u_2.O0;
                // Lock on z1.u_2.O0. Slots 0 to b-1 of its a_3 array are each passed to z1.u_2.m
                // through their getRoot().
                synchronized (views)
                {
                    final Object[] content = views.a_3;
                    final int count = views.b;
                    for (int index = 0; index < count; index++) {
                        final z1.u_2 view = (z1.u_2) content[index];
                        z1.u_2.m(view.getRoot());
                    }
                }
            }
        }
    }
}
