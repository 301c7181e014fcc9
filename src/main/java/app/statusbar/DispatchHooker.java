/*
 * Replaces or adjusts hooked methods through one Xposed hooker, whose integer kind selects a
 * branch and whose payload carries that branch's data. Kind 0 takes over a view's back-gesture
 * drawing. It keeps a DisplayState per view, runs the original draw clipped to nothing, and then
 * paints the configured style from state read by reflection. The other kinds rewrite arguments,
 * force results, or run follow-up work around the original call. The default kind adjusts view
 * setter arguments while a thread-local flag marks the call as running. Each branch calls
 * chain.proceed at most once; kind 3 can skip it entirely.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.gesture.GestureLineHook;
import app.hook.HookSettings;

import io.github.libxposed.api.XposedInterface;

import java.util.Optional;
import java.util.WeakHashMap;

/**
 * One hooker whose behaviour is picked by kind. The payload must match the kind: 0 takes a
 * ResourceCache, 1 a LauncherFeedbackHelper, 2 an int[], 3 a SettingKey[], 4 a ClassLoader, 6 a
 * GestureLineHook, and any other kind an EffectApi. A wrong pairing throws ClassCastException
 * when the hook fires.
 */
public final class DispatchHooker implements XposedInterface.Hooker {
    /**
     * Picks the branch in intercept. Kinds 0 to 4 and 6 have their own cases; 5 and every other
     * value reach the default EffectApi branch.
     */
    public final int kind;
    /**
     * Shared by every call of this hooker. Branches read from it, and kind 6 also writes
     * GestureLineHook.running on it.
     */
    public final Object payload;

    /**
     * Stores the pair without checking it, and keeps an array payload by reference.
     */
    public DispatchHooker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds the kind 6 hook on the navigation bar's IME window status for the gesture line; the
     * settings are not kept. From the other version's HookInterceptor (its kind 0).
     */
    public DispatchHooker(GestureLineHook hook, HookSettings settings) {
        this.kind = 6;
        this.payload = hook;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        // Stays null except in kind 2, which fills it from proceed; kind 0 copies it as the
        // fallback value before its clipped call.
        Object result = null;
        int i = this.kind;
        Object payload = this.payload;
        switch (i) {
            case 0: {
                ResourceCache resourceCache = (ResourceCache) payload;
                Object thisObject = chain.getThisObject();
                // A receiver that is not a View, or a call without a Canvas first argument, falls
                // through to the plain proceed at the end.
                if (!(thisObject instanceof View)) break;
                View view = (View) thisObject;
                if (chain.getArgs().isEmpty()) break;
                Object arg = chain.getArgs().get(0);
                if (!(arg instanceof Canvas)) break;
                Canvas canvas = (Canvas) arg;
                DisplayState ds;
                // The lookup holds the map's lock. A view seen for the first time gets a new entry
                // from TaggedFunction(18), which is cast to DisplayState.
                synchronized (resourceCache.weakCache) {
                    ds = (DisplayState) resourceCache.weakCache.computeIfAbsent(view, new TaggedFunction(18));
                }

                DesktopConfig config;
                try {
                    // showIcon records that the config observer was set up for this view. Because
                    // the flag is set only after initConfigObserver returns, a throwing call is
                    // retried on the next draw.
                    if (!ds.showIcon) {
                        ContextHelper.initConfigObserver(view.getContext());
                        ds.showIcon = true;
                    }

                    config = ContextHelper.config;
                } catch (RuntimeException e) {
                    // showBadge limits the warning to one log per view state; the custom path is
                    // skipped only for this call.
                    if (!ds.showBadge) {
                        ds.showBadge = true;
                        Log.w("FusionStatusBar", "launcher back appearance settings unavailable", e);
                    }
                    break;
                }
                // Style 0 keeps the original drawing. showText is set by a failed custom draw and
                // turns the custom path off for this DisplayState for good.
                if (config == null || config.backGestureStyle == 0 || ds.showText) break;

                // The reader for each view class is built once and cached as an Optional; an empty
                // one leaves the original draw untouched.
                Optional base = (Optional) ResourceCache.instances.computeIfAbsent(view.getClass(), new TaggedFunction(19));
                if (!base.isEmpty()) {
                    ReflectedFieldReader rfr = (ReflectedFieldReader) base.get();
                    // A null state also leaves the original drawing alone.
                    BackArrowState state = rfr.readState(view);
                    if (state != null) {
                        // Run the original draw fully clipped, then paint the custom back appearance instead
                        int saveCount = canvas.save();
                        Object proceed = result;
                        try {
                            // A zero-sized clip lets the original run, so any state it updates is
                            // read again below, while nothing it paints reaches the canvas.
                            canvas.clipRect(0, 0, 0, 0);
                            proceed = chain.proceed();
                        } finally {
                            // Restoring in finally keeps the canvas usable for the custom draw and
                            // for the caller even if the original throws.
                            canvas.restoreToCount(saveCount);
                        }

                        BackArrowState newState = rfr.readState(view);

                        try {
                            // The state read after the original ran is preferred; the earlier one
                            // is used if the reread returns null.
                            BackArrowState finalState = newState != null ? newState : state;
                            DisplayMetrics dm = view.getResources().getDisplayMetrics();
                            // uiMode & 0x30 masks the night bits, and 0x20 is UI_MODE_NIGHT_YES,
                            // so isDark is true only in night mode.
                            boolean isDark = (view.getResources().getConfiguration().uiMode & 0x30) == 0x20;
                            ds.flags.draw(canvas, config.backGestureStyle, config.backGestureBackgroundColor, config.backGestureArrowColor, finalState.x, finalState.y, finalState.width, finalState.height, finalState.progress, finalState.alpha, finalState.scale, dm.density, isDark);
                        } catch (RuntimeException | LinkageError e) {
                            // A failed custom draw disables the custom path for this view. The
                            // original's result is still returned, even though nothing was painted
                            // this frame.
                            ds.showText = true;
                            if (!ds.showBadge) {
                                ds.showBadge = true;
                                Log.w("FusionStatusBar", "launcher custom back appearance draw failed", e);
                            }
                        }
                        return proceed;
                    }
                    break;
                }
                break;
            }
            case 1: {
                LauncherFeedbackHelper launcherFeedbackHelper = (LauncherFeedbackHelper) payload;
                try {
                    // The arrow owner is read from the hooked object. Only owners present in
                    // arrowOwnerCache get the feedback setter called with true, and that happens
                    // before the original runs.
                    Object owner = launcherFeedbackHelper.arrowOwnerField.get(chain.getThisObject());
                    if (owner instanceof View) {
                        View ownerView = (View) owner;
                        boolean contained;
                        WeakHashMap weakHashMap = LauncherFeedbackHelper.arrowOwnerCache;
                        synchronized (weakHashMap) {
                            contained = weakHashMap.containsKey(ownerView);
                        }
                        if (contained) {
                            launcherFeedbackHelper.arrowFeedbackSetter.invoke(ownerView, true);
                        }
                    }
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    // Any reflection or runtime failure is logged, and the original call still
                    // proceeds.
                    LauncherFeedbackHelper.logFeedbackFailure(e);
                }
                return chain.proceed();
            }
            case 2: {
                int[] values = (int[]) payload;
                // The flag is read before and after the call, so a setting write that flips it
                // triggers a refresh.
                FlagSupplier flagSupplier = new FlagSupplier(0);
                boolean wasEnabled = flagSupplier.getAsBoolean();
                if (!wasEnabled) {
                    result = chain.proceed();
                } else {
                    Object[] array = chain.getArgs().toArray();
                    int intValue = ((Integer) array[5]).intValue();
                    // With the flag on, a write to the clipboard setting whose argument 5 matches
                    // any of the first three values is forced to "1", and argument 5 is set to
                    // values[0]. Example: with values {10, 11, 12, 13} and argument 5 = 12, the
                    // call proceeds with argument 5 = 10.
                    if ("mi_screen_shots_write_clipboard_enable".equals(array[0]) && (intValue == values[0] || intValue == values[1] || intValue == values[2])) {
                        array[1] = "1";
                        array[5] = Integer.valueOf(values[0]);
                        result = chain.proceed(array);
                    } else {
                        result = chain.proceed();
                        // Otherwise, a call with values[3] that returns TRUE while the flag is
                        // still on schedules a refresh.
                        if (intValue == values[3] && Boolean.TRUE.equals(result) && flagSupplier.getAsBoolean()) {
                            ScreenshotHooks.scheduleRefresh();
                        }
                    }
                }
                // A flip of the flag across the call, in either direction, also schedules a
                // refresh.
                if (wasEnabled != flagSupplier.getAsBoolean()) {
                    ScreenshotHooks.scheduleRefresh();
                }
                return result;
            }
            case 3: {
                FeatureToggle[] settingKeys = (FeatureToggle[]) payload;
                MiscConfig config = ConfigRegistry.getConfig();
                // matched becomes true if any payload toggle is in securityCenterItems. The loop
                // never stops early, which affects only cost.
                boolean matched = false;
                for (FeatureToggle settingKey : settingKeys) {
                    if (config.securityCenterItems.contains(settingKey)) {
                        matched = true;
                    }
                }
                String key = (String) chain.getArgs().get(0);
                // A matched toggle answers TRUE for any non-blank first argument without running
                // the original; null or blank keys always reach the original.
                return (matched && key != null && !key.isBlank()) ? Boolean.TRUE : chain.proceed();
            }
            case 4: {
                ClassLoader classLoader = (ClassLoader) payload;
                // The original runs first, then the system context is fetched with the payload
                // class loader, and the original's result is returned unchanged.
                Object proceed = chain.proceed();
                HookInstaller.fetchSystemContext(classLoader);
                return proceed;
            }
            case 6: {
                GestureLineHook gestureHook = (GestureLineHook) payload;
                // Bit 2 of the second argument is the new running state; it is only applied when
                // the first argument is 0. The layout refresh follows the original call and needs
                // both a real change and the setting on.
                int state = (int) chain.getArg(0);
                boolean before = ((int) chain.getArg(1) & 2) != 0;
                // Example: arguments (0, 6) give 6 & 2 = 2, so the new state is true; if running
                // was false it becomes true and changed is set. Arguments (1, 6) change nothing.
                boolean changed = state == 0 && gestureHook.running != before;
                if (changed) {
                    gestureHook.running = before;
                }
                Object gestureResult = chain.proceed();
                if (changed && ControlCenterHooks.settings.hideGestureLine) {
                    gestureHook.refreshLayout();
                }
                return gestureResult;
            }
            default: {
                EffectApi target = (EffectApi) payload;
                View thisObject = (View) chain.getThisObject();
                // ArgsAdjuster rewrites the arguments from the current config and the view's
                // exclusion state, then BlurHelper may replace them again. The receiver cast
                // throws if it is not a View.
                Object[] args = ArgsAdjuster.adjust(thisObject, target.key, chain.getArgs().toArray(), ControlCenterHooks.state.config, ControlCenterHooks.isExcluded(thisObject));
                Object[] adjustedArgs = BlurHelper.interceptSetter(thisObject, target.key, args);
                // Mark the call as running with adjusted arguments, restoring the previous flag afterwards
                ThreadLocal inCall = ArgsAdjuster.inCall;
                // The earlier value is saved rather than cleared, so a nested hooked call on the
                // same thread puts back the outer flag. It is null on first use.
                Boolean previous = (Boolean) inCall.get();
                inCall.set(Boolean.TRUE);
                try {
                    return chain.proceed(adjustedArgs);
                } finally {
                    inCall.set(previous);
                }
            }
        }
        // Reached by kind 0 when the custom path does not apply; runs the original with unchanged
        // arguments.
        return chain.proceed();
    }
}
