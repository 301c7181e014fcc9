/*
 * Routes each hooked method through one intercept switch keyed by hookId. Each branch either lets
 * the original run and then adjusts the receiver or the result, or rewrites a copy of the argument
 * array and passes it to proceed. The branches cover battery and control-center panel layout,
 * quick-settings tile lists and tile alpha, drawable and text tint, window blur radius and flags,
 * notification clock size and list position, native network-speed hiding, and phone status-bar
 * measuring and window height. State shared between branches lives in static fields of
 * ControlCenterHooks, ViewUtils and BlurHelper, such as the pending flag, per-drawable tint states
 * and per-window blur bases. The tint branches set the ViewUtils.bypassFlag thread-local while the
 * original runs, so setter calls nested inside it pass through untouched; cases 33 and 34
 * coordinate in a similar way through the applyingListOffset flag.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.hook.DetachListener;

import com.xtjm.fusionstatusbar.FusionIconView;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/**
 * One hooker class serves every hooked method, selected by hookId. Ids 0 through 28, 30 through
 * 47, 49 and 50 have their own branches, and any other id uses the background handler in the default branch.
 */
public final class HookDispatcher implements XposedInterface.Hooker {
    /**
     * Fixed at construction and read by intercept to pick a branch, so one instance serves one
     * hooked method; an id without its own case falls to the default background branch.
     */
    public final int hookId;

    public HookDispatcher(int hookId) {
        this.hookId = hookId;
    }

    /**
     * Calling chain.proceed() runs the hooked method with its own arguments, and proceed(args)
     * runs it with the given array. Case 9 can return without proceeding at all, which skips the
     * original method.
     */
    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (hookId) {
            // Lets the original layout finish first, so the battery adjustments land on top of its
            // result. The style is ensured for every managed battery, but the layout pass runs
            // only while ControlCenterHooks.pending is set. A failure is logged at level 6
            // (Log.ERROR) and the original result is still returned.
            case 0:
                Object batteryLayoutResult = chain.proceed();
                try {
                    Object receiver = chain.getThisObject();
                    if (receiver instanceof ViewGroup) {
                        ViewGroup view = (ViewGroup) receiver;
                        if (ControlCenterHooks.isManagedBattery(view)) {
                            ControlCenterHooks.ensureBatteryStyle(view);
                            if (ControlCenterHooks.pending.get()) {
                                ControlCenterHooks.updateBatteryLayout(view);
                            }
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(6, "battery layout hook failed", t);
                }
                return batteryLayoutResult;

            // Reapplies the configured bar height after the original has run. A failure is logged
            // at level 5 (Log.WARN). Unlike case 46, a false return from applyBarHeight is not
            // reported here.
            case 1:
                Object statusBarHeightResult = chain.proceed();
                try {
                    WindowHeightPatcher.applyBarHeight(chain.getThisObject(), ControlCenterHooks.config);
                } catch (Throwable t) {
                    ControlCenterHooks.log(5, "status-bar window height refresh failed", t);
                }
                return statusBarHeightResult;

            // Cases 2 and 3 refresh a supported panel after its original runs. They have no try
            // block, so an exception from refreshPanel reaches the hooked method's caller.
            case 2:
                Object panelDimensionResult = chain.proceed();
                Object panelDimensionReceiver = chain.getThisObject();
                if (panelDimensionReceiver instanceof ViewGroup) {
                    ViewGroup view = (ViewGroup) panelDimensionReceiver;
                    if (ControlCenterHooks.isSupportedPanel(view)) {
                        ControlCenterHooks.refreshPanel(view);
                    }
                }
                return panelDimensionResult;
            case 3:
                Object panelHeightResult = chain.proceed();
                Object panelHeightReceiver = chain.getThisObject();
                if (panelHeightReceiver instanceof ViewGroup) {
                    ViewGroup view = (ViewGroup) panelHeightReceiver;
                    if (ControlCenterHooks.isSupportedPanel(view)) {
                        ControlCenterHooks.refreshPanel(view);
                    }
                }
                return panelHeightResult;

            // Prepares resources, the battery container and the panel height before the original
            // runs, so the measure that follows already sees them.
            case 4:
                Object rootPanelReceiver = chain.getThisObject();
                if (rootPanelReceiver instanceof ViewGroup) {
                    ViewGroup view = (ViewGroup) rootPanelReceiver;
                    if (ControlCenterHooks.isSupportedPanel(view)) {
                        ControlCenterHooks.ensureResources(view.getContext());
                        ControlCenterHooks.prepareBatteryContainer(view);
                        FusionConfigUtils.applyPanelHeight(view, ControlCenterHooks.findChildByName(view, "battery"), ControlCenterHooks.config);
                        // The arguments are copied into an array, so the rewritten height spec
                        // reaches only this proceed(args) call. Calls whose second argument is not
                        // an Integer keep their spec.
                        Object[] args = chain.getArgs().toArray();
                        if (args.length > 1 && args[1] instanceof Integer) {
                            // The size is the panel height in pixels minus the view's vertical
                            // offset, kept between 1 and 1073741823, the largest size a
                            // MeasureSpec holds; 1073741824 is MeasureSpec.EXACTLY. For example,
                            // if dpToPx gives 1000 and the offset is 24, the spec is EXACTLY 976.
                            // Unlike case 44, the mode is EXACTLY even when the caller asked for
                            // UNSPECIFIED.
                            Context context = view.getContext();
                            // Replace the height spec with an exact, clamped panel height.
                            args[1] = View.MeasureSpec.makeMeasureSpec(Math.min(1073741823,
                                    Math.max(1, WindowHeightPatcher.dpToPx(ControlCenterHooks.config.panelHeight, context) - WindowHeightPatcher.verticalOffset(view))), 1073741824);
                        }
                        // refreshPanel runs after the measure, so it works with the sizes produced
                        // by the rewritten spec.
                        Object rootPanelResult = chain.proceed(args);
                        ControlCenterHooks.refreshPanel(view);
                        return rootPanelResult;
                    }
                }
                // Receivers that are not supported panels are measured with their untouched
                // arguments.
                return chain.proceed();

            // Runs after the original inflate. Resources are ensured before the battery is
            // attached, and the attach comes before the tint and layout updates that use it.
            case 5:
                Object sysuiInflateResult = chain.proceed();
                try {
                    Object receiver = chain.getThisObject();
                    if (receiver instanceof ViewGroup) {
                        ViewGroup view = (ViewGroup) receiver;
                        if (ControlCenterHooks.isManagedBattery(view)) {
                            ControlCenterHooks.ensureResources(view.getContext());
                            ControlCenterHooks.attachBattery(view);
                            ControlCenterHooks.updateBatteryTint(view);
                            if (ControlCenterHooks.pending.get()) {
                                ControlCenterHooks.updateBatteryLayout(view);
                            }
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(6, "battery inflate hook failed", t);
                }
                return sysuiInflateResult;

            // Same as case 5 but without ensureResources. When pending is still set after the
            // first layout update, a second update runs and a LayoutRefreshTask is posted as well.
            case 6:
                Object libInflateResult = chain.proceed();
                try {
                    Object receiver = chain.getThisObject();
                    if (receiver instanceof ViewGroup) {
                        ViewGroup view = (ViewGroup) receiver;
                        if (ControlCenterHooks.isManagedBattery(view)) {
                            ControlCenterHooks.attachBattery(view);
                            ControlCenterHooks.updateBatteryTint(view);
                            if (ControlCenterHooks.pending.get()) {
                                ControlCenterHooks.updateBatteryLayout(view);
                                if (ControlCenterHooks.pending.get()) {
                                    ControlCenterHooks.updateBatteryLayout(view);
                                    // view.post puts the task on the view's message queue, so it
                                    // runs after this hook and the current pass have returned.
                                    view.post(new LayoutRefreshTask(view, 1));
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(6, "battery attach hook failed", t);
                }
                return libInflateResult;

            // Acts only on a managed battery while pending is set. The layout update and the
            // posted refresh come before the tint update, so the tint is applied to the new
            // layout.
            case 7:
                Object batteryUpdateResult = chain.proceed();
                try {
                    Object receiver = chain.getThisObject();
                    if (receiver instanceof ViewGroup) {
                        ViewGroup view = (ViewGroup) receiver;
                        if (ControlCenterHooks.isManagedBattery(view) && ControlCenterHooks.pending.get()) {
                            if (ControlCenterHooks.pending.get()) {
                                ControlCenterHooks.updateBatteryLayout(view);
                                view.post(new LayoutRefreshTask(view, 1));
                            }
                            ControlCenterHooks.updateBatteryTint(view);
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(6, "battery update hook failed", t);
                }
                return batteryUpdateResult;

            // Accepts any View, not only ViewGroup, and updates the tint of every managed battery
            // whether or not pending is set.
            case 8:
                Object batteryTintResult = chain.proceed();
                try {
                    Object receiver = chain.getThisObject();
                    if (receiver instanceof View) {
                        View view = (View) receiver;
                        if (ControlCenterHooks.isManagedBattery(view)) {
                            ControlCenterHooks.updateBatteryTint(view);
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(6, "battery tint hook failed", t);
                }
                return batteryTintResult;

            case 9:
                // Argument 1 is taken as the child view being handled; a non-View argument leaves
                // the call untouched.
                View carrierReceiver = chain.getArg(1) instanceof View ? (View) chain.getArg(1) : null;
                if (ControlCenterHooks.pending.get() && carrierReceiver != null && ControlCenterHooks.targetClass != null) {
                    ViewParent parent = carrierReceiver.getParent();
                    if (parent instanceof View) {
                        // Keep the child hidden instead of letting the managed container handle it.
                        if (ControlCenterHooks.targetClass.isInstance((View) parent) && ControlCenterHooks.isManagedBattery((View) parent)) {
                            // The child is forced to GONE (8), fully transparent and excluded from
                            // accessibility (2 is IMPORTANT_FOR_ACCESSIBILITY_NO). Returning null
                            // here means the original method does not run for this child.
                            if (carrierReceiver.getVisibility() != 8) {
                                carrierReceiver.setVisibility(8);
                            }
                            carrierReceiver.setAlpha(0.0f);
                            carrierReceiver.setImportantForAccessibility(2);
                            return null;
                        }
                    }
                }
                // Without pending, without a resolved targetClass, or with a parent that is not a
                // managed battery, the original runs unchanged.
                return chain.proceed();

            // Cases 10 and 11 hand the whole chain to interceptTileList and differ only in the
            // boolean they pass.
            case 10:
                return ControlCenterHooks.interceptTileList(chain, true);
            case 11:
                return ControlCenterHooks.interceptTileList(chain, false);

            case 12:
                // The receiver is read before proceed. Restore and relayout run only when slot
                // restore is enabled and the panel is managed, and the slot is restored before it
                // is relaid out.
                Object slotReceiver = chain.getThisObject();
                Object slotResult = chain.proceed();
                try {
                    if (ControlCenterHooks.isSlotRestoreEnabled() && slotReceiver instanceof ViewGroup && ControlCenterHooks.isPanelManaged((ViewGroup) slotReceiver)) {
                        ControlCenterHooks.restoreSlot((ViewGroup) slotReceiver);
                        ControlCenterHooks.relayoutSlot((ViewGroup) slotReceiver);
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(6, "ignored slot restore failed", t);
                }
                return slotResult;

            case 13:
                Object[] alphaArgs = chain.getArgs().toArray();
                // The first argument is an int that is scaled by the window's blur percentage;
                // windows with no entry in BlurHelper.windowStates pass the value through
                // unchanged.
                Window window = (Window) chain.getThisObject();
                int alphaValue = (int) alphaArgs[0];
                WindowBlurState windowBlur = BlurHelper.windowStates.get(window);
                // While BlurHelper.reentryGuard reads true, the value is passed on neither cached
                // nor scaled.
                if (windowBlur != null && !BlurHelper.reentryGuard.get()) {
                    // Remember the requested value and scale it by the window's percentage.
                    windowBlur.cachedValue = alphaValue;
                    // The unscaled request is cached before scaling. For example, a request of 40
                    // with alpha 75 becomes round(30.0) = 30, and alpha 100 leaves it at 40.
                    alphaValue = Math.round(alphaValue * windowBlur.alpha / 100.0f);
                }
                alphaArgs[0] = alphaValue;
                return chain.proceed(alphaArgs);

            case 14:
                // Intercepts a drawable's color filter. The requested filter is recorded in the
                // drawable's tint state, and the filter actually passed on depends on the resolved
                // tint mode.
                Drawable colorFilterTarget = (Drawable) chain.getThisObject();
                Object[] colorFilterArgs = chain.getArgs().toArray();
                ColorFilter colorFilter = (ColorFilter) colorFilterArgs[0];
                BlurSettings colorFilterSettings = ControlCenterHooks.config.blurSettings;

                if (!ViewUtils.bypassFlag.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(colorFilterTarget);
                    // A drawable with no DrawableTintState yet gets a TintState from
                    // ViewUtils.tintStates, created on first use by computeIfAbsent. The filter is
                    // recorded there and passed to the original unchanged.
                    if (state == null) {
                        TintState pending = ViewUtils.tintStates.computeIfAbsent(colorFilterTarget, new TaggedFunction(11));
                        pending.colorFilter = colorFilter;
                    } else if (ViewUtils.isTintable(state)) {
                        state.colorFilter = colorFilter;
                        if (ViewUtils.resolveTintMode(state, colorFilterSettings) != 1) {
                            colorFilter = null;
                        }
                    }
                }

                colorFilterArgs[0] = colorFilter;
                // The bypass flag keeps the tint hooks from rewriting calls made by the original setter.
                ThreadLocal<Boolean> bypassFlag = ViewUtils.bypassFlag;
                // The previous flag value is saved and put back in finally, instead of resetting
                // the flag to false. A call that was already bypassed stays bypassed after this
                // one returns, and an exception from the original still restores the flag.
                Boolean bypassBefore = bypassFlag.get();
                bypassFlag.set(Boolean.TRUE);
                Object colorFilterResult;
                try {
                    colorFilterResult = chain.proceed(colorFilterArgs);
                } finally {
                    bypassFlag.set(bypassBefore);
                }
                // Runs after the bypass ends and reapplies the tracked tint state on top of
                // whatever the original setter did.
                ViewUtils.applyTintState(colorFilterTarget, ControlCenterHooks.config.blurSettings);
                return colorFilterResult;

            case 15:
                // The tint list is recorded through setBaseTint and passed on unchanged.
                // setBaseTint runs even while the bypass flag is set, because this branch does not
                // check it.
                Drawable colorStateTarget = (Drawable) chain.getThisObject();
                Object[] colorStateArgs = chain.getArgs().toArray();
                ColorStateList colorStateList = (ColorStateList) colorStateArgs[0];
                BlurSettings colorStateSettings = ControlCenterHooks.config.blurSettings;
                ViewUtils.setBaseTint(colorStateTarget, colorStateList);
                colorStateArgs[0] = colorStateList;
                ThreadLocal<Boolean> colorStateBypass = ViewUtils.bypassFlag;
                Boolean colorStateBypassBefore = colorStateBypass.get();
                colorStateBypass.set(Boolean.TRUE);
                Object colorStateResult;
                try {
                    colorStateResult = chain.proceed(colorStateArgs);
                } finally {
                    colorStateBypass.set(colorStateBypassBefore);
                }
                ViewUtils.applyTintState(colorStateTarget, ControlCenterHooks.config.blurSettings);
                return colorStateResult;

            case 16:
                Object[] textColorArgs = chain.getArgs().toArray();
                // Intercepts a TextView text color given as either an int or a ColorStateList.
                // Both forms are recorded in ViewUtils.textTints and replaced by the filtered
                // color from applyTintFilter.
                TextView textView = (TextView) chain.getThisObject();
                Object textColorValue = textColorArgs[0];
                BlurSettings textColorSettings;
                ThreadLocal<Boolean> textColorBypass;
                // An int color is wrapped in a single-color ColorStateList for storage and
                // filtering. The default color of the filtered list is then passed back as an int,
                // so the overload the caller used is kept.
                if (textColorValue instanceof Integer) {
                    int textColor = (Integer) textColorValue;
                    textColorSettings = ControlCenterHooks.config.blurSettings;
                    textColorBypass = ViewUtils.bypassFlag;
                    // Only TextViews already keyed in textTints are rewritten. The requested
                    // colors are stored first, so the map holds what the caller asked for while
                    // the view shows the filtered color.
                    if (!textColorBypass.get() && ViewUtils.textTints.containsKey(textView)) {
                        ColorStateList textColorList = ColorStateList.valueOf(textColor);
                        ViewUtils.textTints.put(textView, textColorList);
                        textColor = ViewUtils.applyTintFilter(textColorList, ViewUtils.resolveTextColor(textView, textColorSettings)).getDefaultColor();
                    }
                    textColorArgs[0] = textColor;
                } else {
                    ColorStateList textColorList = (ColorStateList) textColorValue;
                    textColorSettings = ControlCenterHooks.config.blurSettings;
                    textColorBypass = ViewUtils.bypassFlag;
                    // A null list passes through without being stored or filtered.
                    if (!textColorBypass.get() && ViewUtils.textTints.containsKey(textView) && textColorList != null) {
                        ViewUtils.textTints.put(textView, textColorList);
                        textColorList = ViewUtils.applyTintFilter(textColorList, ViewUtils.resolveTextColor(textView, textColorSettings));
                    }
                    textColorArgs[0] = textColorList;
                }

                // The original runs inside the bypass so its own color calls are not filtered
                // again. Unlike the drawable branches, nothing is reapplied afterwards.
                ThreadLocal<Boolean> textColorBypassState = ViewUtils.bypassFlag;
                Boolean textColorBypassBefore = textColorBypassState.get();
                textColorBypassState.set(Boolean.TRUE);
                try {
                    return chain.proceed(textColorArgs);
                } finally {
                    textColorBypassState.set(textColorBypassBefore);
                }

            case 17:
                Object[] alphaOverrideArgs = chain.getArgs().toArray();
                // Intercepts an int alpha on a drawable. The requested value is recorded in the
                // drawable's tint state before resolveAlphaColor may replace it.
                Drawable alphaOverrideTarget = (Drawable) chain.getThisObject();
                int alphaAlpha = (int) alphaOverrideArgs[0];
                BlurSettings alphaOverrideSettings = ControlCenterHooks.config.blurSettings;

                if (!ViewUtils.bypassFlag.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(alphaOverrideTarget);
                    if (state != null) {
                        state.alpha = alphaAlpha;
                        // For a ColorDrawable the alpha is also kept as a fraction; for example,
                        // 128 gives 128 / 255 ≈ 0.502.
                        if (alphaOverrideTarget instanceof ColorDrawable) {
                            state.alphaFraction = (float) alphaAlpha / 255.0f;
                        }
                        // The argument is replaced only while the state's weakly held view still
                        // exists; otherwise the state is updated but the requested alpha goes
                        // through.
                        if (state.viewRef.get() != null) {
                            alphaAlpha = ViewUtils.resolveAlphaColor(alphaOverrideTarget, state, alphaOverrideSettings);
                        }
                    }
                }

                // No bypass is set around this proceed.
                alphaOverrideArgs[0] = alphaAlpha;
                return chain.proceed(alphaOverrideArgs);

            case 18:
                Object[] alphaTintArgs = chain.getArgs().toArray();
                // Intercepts an int color on a drawable. A state marked isSolid records the
                // requested color, and the color passed on follows the resolved tint mode.
                Drawable alphaTintTarget = (Drawable) chain.getThisObject();
                int alphaTintColor = (int) alphaTintArgs[0];
                BlurSettings alphaTintSettings = ControlCenterHooks.config.blurSettings;

                ThreadLocal<Boolean> alphaTintBypass = ViewUtils.bypassFlag;
                if (!alphaTintBypass.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(alphaTintTarget);
                    if (state != null && state.isSolid) {
                        // A solid color replaces any recorded gradient, so the state describes
                        // only what was last requested.
                        state.gradientColors = null;
                        state.solidColorList = ColorStateList.valueOf(alphaTintColor);
                        if (alphaTintTarget instanceof ColorDrawable) {
                            // The unsigned shift gives the top byte as 0–255; for example,
                            // 0x80FF0000 gives 128, where a signed shift would give a negative
                            // value. alphaFraction goes back to 1.0 because the alpha is now
                            // carried by the color itself.
                            state.alpha = alphaTintColor >>> 24;
                            state.alphaFraction = 1.0f;
                        }

                        // Mode 1 keeps the requested color; any other mode substitutes the color
                        // resolveColor gives for the state's view.
                        int tintMode = ViewUtils.resolveTintMode(state, alphaTintSettings);
                        if (tintMode != 1) {
                            alphaTintColor = ViewUtils.resolveColor(state.viewRef.get(), tintMode);
                        }
                    }
                }

                alphaTintArgs[0] = alphaTintColor;
                Boolean alphaTintBypassBefore = alphaTintBypass.get();
                alphaTintBypass.set(Boolean.TRUE);
                Object alphaTintResult;
                try {
                    alphaTintResult = chain.proceed(alphaTintArgs);
                } finally {
                    alphaTintBypass.set(alphaTintBypassBefore);
                }
                // After the bypass ends, the tracked state is reapplied and refreshTint runs for
                // the same drawable.
                ViewUtils.applyTintState((Drawable) chain.getThisObject(), ControlCenterHooks.config.blurSettings);
                ControlCenterHooks.refreshTint(chain.getThisObject());
                return alphaTintResult;

            case 19:
                Object[] solidTintArgs = chain.getArgs().toArray();
                // The ColorStateList counterpart of case 18 with no alpha bookkeeping. Any mode
                // other than 1 replaces the list with a single-color list built from resolveColor.
                Drawable solidTintTarget = (Drawable) chain.getThisObject();
                ColorStateList solidTintList = (ColorStateList) solidTintArgs[0];
                BlurSettings solidTintSettings = ControlCenterHooks.config.blurSettings;

                ThreadLocal<Boolean> solidTintBypass = ViewUtils.bypassFlag;
                if (!solidTintBypass.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(solidTintTarget);
                    if (state != null && state.isSolid) {
                        state.gradientColors = null;
                        state.solidColorList = solidTintList;
                        int tintMode = ViewUtils.resolveTintMode(state, solidTintSettings);
                        if (tintMode != 1) {
                            solidTintList = ColorStateList.valueOf(ViewUtils.resolveColor(state.viewRef.get(), tintMode));
                        }
                    }
                }

                solidTintArgs[0] = solidTintList;
                Boolean solidTintBypassBefore = solidTintBypass.get();
                solidTintBypass.set(Boolean.TRUE);
                Object solidTintResult;
                try {
                    solidTintResult = chain.proceed(solidTintArgs);
                } finally {
                    solidTintBypass.set(solidTintBypassBefore);
                }
                ViewUtils.applyTintState((Drawable) chain.getThisObject(), ControlCenterHooks.config.blurSettings);
                ControlCenterHooks.refreshTint(chain.getThisObject());
                return solidTintResult;

            case 20:
                Object[] gradientArgs = chain.getArgs().toArray();
                // Intercepts gradient colors on a GradientDrawable. The requested array is
                // recorded in the drawable's tint state, and the colors passed on follow the
                // resolved tint mode.
                GradientDrawable gradientTarget = (GradientDrawable) chain.getThisObject();
                int[] gradientColors = (int[]) gradientArgs[0];
                BlurSettings gradientSettings = ControlCenterHooks.config.blurSettings;

                ThreadLocal<Boolean> gradientBypass = ViewUtils.bypassFlag;
                if (!gradientBypass.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(gradientTarget);
                    if (state != null) {
                        // The colors are cloned, so later writes by the caller into its own array
                        // do not change what was recorded. solidColorList is cleared because a
                        // gradient replaces a solid color.
                        state.gradientColors = gradientColors == null ? null : (int[]) gradientColors.clone();
                        state.solidColorList = null;
                        int tintMode = ViewUtils.resolveTintMode(state, gradientSettings);
                        // A fresh array of the same length is filled with one resolved color,
                        // which leaves the caller's array untouched; a three-color gradient
                        // becomes three copies of one color. A null array passes through as null.
                        if (tintMode != 1 && gradientColors != null) {
                            gradientColors = new int[gradientColors.length];
                            Arrays.fill(gradientColors, ViewUtils.resolveColor(state.viewRef.get(), tintMode));
                        }
                    }
                }

                gradientArgs[0] = gradientColors;
                Boolean gradientBypassBefore = gradientBypass.get();
                gradientBypass.set(Boolean.TRUE);
                Object gradientResult;
                try {
                    gradientResult = chain.proceed(gradientArgs);
                } finally {
                    gradientBypass.set(gradientBypassBefore);
                }
                ViewUtils.applyTintState((Drawable) chain.getThisObject(), ControlCenterHooks.config.blurSettings);
                ControlCenterHooks.refreshTint(chain.getThisObject());
                return gradientResult;

            case 21:
                // Intercepts an int tint on a drawable. The requested tint is recorded either in a
                // pending TintState or in the drawable's tint state, and the argument itself is
                // passed on unchanged.
                Drawable colorTintTarget = (Drawable) chain.getThisObject();
                Object[] colorTintArgs = chain.getArgs().toArray();
                Integer tintColor = (Integer) colorTintArgs[0];
                BlurSettings colorTintSettings = ControlCenterHooks.config.blurSettings;
                ThreadLocal<Boolean> colorTintBypass = ViewUtils.bypassFlag;
                if (!colorTintBypass.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(colorTintTarget);
                    // With no registered state, the color goes into a TintState from
                    // computeIfAbsent, with hasTint set.
                    if (state == null) {
                        TintState pending = ViewUtils.tintStates.computeIfAbsent(colorTintTarget, new TaggedFunction(9));
                        pending.tintList = ColorStateList.valueOf(tintColor);
                        pending.hasTint = true;
                    } else if (ViewUtils.isTintable(state)) {
                        state.tintList = ColorStateList.valueOf(tintColor);
                        state.savedHasTint = true;
                        state.tintDirty = true;
                    }
                }

                colorTintArgs[0] = tintColor;
                Boolean colorTintBypassBefore = colorTintBypass.get();
                colorTintBypass.set(Boolean.TRUE);
                Object colorTintResult;
                try {
                    colorTintResult = chain.proceed(colorTintArgs);
                } finally {
                    colorTintBypass.set(colorTintBypassBefore);
                }
                ViewUtils.applyTintState(colorTintTarget, ControlCenterHooks.config.blurSettings);
                ControlCenterHooks.refreshTint(colorTintTarget);
                return colorTintResult;

            case 22:
                Object[] stableTintArgs = chain.getArgs().toArray();
                // Same as case 15, plus a refreshTint call after the tracked state is reapplied.
                Drawable stableTintTarget = (Drawable) chain.getThisObject();
                ColorStateList stableTintList = (ColorStateList) stableTintArgs[0];
                BlurSettings stableTintSettings = ControlCenterHooks.config.blurSettings;

                ViewUtils.setBaseTint(stableTintTarget, stableTintList);
                stableTintArgs[0] = stableTintList;
                ThreadLocal<Boolean> stableTintBypass = ViewUtils.bypassFlag;
                Boolean stableTintBypassBefore = stableTintBypass.get();
                stableTintBypass.set(Boolean.TRUE);
                Object stableTintResult;
                try {
                    stableTintResult = chain.proceed(stableTintArgs);
                } finally {
                    stableTintBypass.set(stableTintBypassBefore);
                }
                ViewUtils.applyTintState(stableTintTarget, ControlCenterHooks.config.blurSettings);
                ControlCenterHooks.refreshTint(stableTintTarget);
                return stableTintResult;

            case 23:
                // Intercepts a tint mode on a drawable and records it in the same two ways as case
                // 21. The mode itself is passed on unchanged.
                Drawable modeTintTarget = (Drawable) chain.getThisObject();
                Object[] modeTintArgs = chain.getArgs().toArray();
                PorterDuff.Mode tintMode = (PorterDuff.Mode) modeTintArgs[0];
                BlurSettings modeTintSettings = ControlCenterHooks.config.blurSettings;
                ThreadLocal<Boolean> modeTintBypass = ViewUtils.bypassFlag;
                if (!modeTintBypass.get()) {
                    DrawableTintState state = ViewUtils.drawableStates.get(modeTintTarget);
                    if (state == null) {
                        TintState pending = ViewUtils.tintStates.computeIfAbsent(modeTintTarget, new TaggedFunction(12));
                        pending.tintMode = tintMode;
                        pending.hasTint = true;
                    } else if (ViewUtils.isTintable(state)) {
                        state.tintMode = tintMode;
                        state.savedHasTint = true;
                        state.tintDirty = true;
                    }
                }

                modeTintArgs[0] = tintMode;
                Boolean modeTintBypassBefore = modeTintBypass.get();
                modeTintBypass.set(Boolean.TRUE);
                Object modeTintResult;
                try {
                    modeTintResult = chain.proceed(modeTintArgs);
                } finally {
                    modeTintBypass.set(modeTintBypassBefore);
                }
                ViewUtils.applyTintState(modeTintTarget, ControlCenterHooks.config.blurSettings);
                ControlCenterHooks.refreshTint(modeTintTarget);
                return modeTintResult;

            case 24:
                // Set before proceed, so lastView already points at this receiver while the
                // original populate runs.
                ControlCenterHooks.lastView = new WeakReference<>(chain.getThisObject());
                Object populateResult = chain.proceed();
                // The capture target is recorded after the original has filled the receiver.
                ControlCenterHooks.recordCaptureTarget(chain.getThisObject());
                BlurSettings compactSettings = ControlCenterHooks.config.blurSettings;
                TileSpec compactSpec = ControlCenterHooks.currentCompactSpec();
                // The tile list is touched only when tile blur is active or a compact pair is
                // configured; otherwise the populated list stays as the original left it.
                if ((compactSettings.enabled && compactSettings.isTileBlurActive()) || compactSpec != null) {
                    try {
                        Object prepareReceiver = chain.getThisObject();
                        // The list is read reflectively from the prepareShowQSList field. A
                        // missing field yields null and skips the rewrite, and reflection errors
                        // are caught and logged below.
                        Field prepareField = ReflectUtils.findField(prepareReceiver.getClass(), "prepareShowQSList");
                        Object listObject = prepareField == null ? null : prepareField.get(prepareReceiver);
                        if (listObject instanceof List) {
                            List<Object> list = (List<Object>) listObject;
                            List<Object> visibleTiles;
                            if (compactSpec == null) {
                                visibleTiles = new ArrayList<>(list);
                            } else {
                                List<Object> sourceTiles = new ArrayList<>(list);
                                visibleTiles = new ArrayList<>();
                                // Drop the tiles that the compact pair already shows.
                                for (Object item : sourceTiles) {
                                    // Each tile's label is normalized and compared with both
                                    // compact specs. For example, with twelve tiles of which two
                                    // match, ten are kept.
                                    String className = FusionConfigUtils.normalizeKey(ControlCenterHooks.tileLabelOf(0, item));
                                    if (compactSpec.spec.equals(className) || compactSpec.pairSpec.equals(className)) continue;
                                    visibleTiles.add(item);
                                }
                            }
                            // Counted before reordering, so removed reflects only the compact-pair
                            // filter; in the example above it is 2.
                            int removed = list.size() - visibleTiles.size();
                            if (compactSettings.enabled && compactSettings.isTileBlurActive()) {
                                visibleTiles = FusionConfigUtils.reorderControls(visibleTiles, compactSettings, new ViewCaptureFunction(0));
                            }
                            // The original list is cleared and refilled in place, so the
                            // receiver's field keeps the same object and sees the result. source
                            // holds the size from before clearing.
                            int source = list.size();
                            list.clear();
                            list.addAll(visibleTiles);
                            // The removal is logged only when trackedWindows.add returns true for
                            // this compact key.
                            if (compactSpec != null && removed > 0 && ControlCenterHooks.trackedWindows.add("compact-pair-filter:" + compactSpec.key)) {
                                ControlCenterHooks.log(4, "control-center compact pair duplicate tiles removed count=" + removed, null);
                            }
                            // compareAndSet(false, true) succeeds for only the first call, so this
                            // summary is logged once.
                            if (ControlCenterHooks.compactLogged.compareAndSet(false, true)) {
                                ControlCenterHooks.log(4, "control-center compact source=sysui_flip_qs_tiles source=" + source + " visible=" + visibleTiles.size(), null);
                            }
                        }
                    } catch (Throwable t) {
                        ControlCenterHooks.log(5, "control-center compact tile overlay failed", t);
                    }
                }
                return populateResult;

            case 25:
                // After the original runs, a tracked root that is this receiver is forgotten and
                // the tracked tile cleared. Only reflective and runtime failures from the grid
                // release are caught.
                Object cleanupResult = chain.proceed();
                if (ControlCenterHooks.trackedRoot.get() == chain.getThisObject()) {
                    ControlCenterHooks.trackedRoot = new WeakReference<>(null);
                    ControlCenterHooks.trackedTile = null;
                }
                // The destroyed list's runtime grid goes with it.
                try {
                    CacheHolder.release(chain.getThisObject());
                } catch (ReflectiveOperationException | RuntimeException t) {
                    ControlCenterHooks.log(5, "control-center runtime grid release failed", t);
                }
                return cleanupResult;

            case 26:
                Object[] alphaFloatArgs = chain.getArgs().toArray();
                Object alphaFloatTarget = chain.getThisObject();
                // Intercepts a float alpha. The requested value is recorded in
                // ViewUtils.alphaValues before any scaling, and scaling is skipped while the
                // bypass flag is set.
                float alphaFloatValue = (float) alphaFloatArgs[0];
                BlurSettings alphaFloatSettings = ControlCenterHooks.config.blurSettings;
                boolean isTracked = ControlCenterHooks.isTracked(chain.getThisObject());

                if (!ViewUtils.bypassFlag.get()) {
                    ViewUtils.alphaValues.put(alphaFloatTarget, alphaFloatValue);
                    // The percentage is the configured alphaPercent when blur is enabled and the
                    // receiver is untracked, and 100 otherwise.
                    alphaFloatValue = ViewUtils.scaleAlpha(alphaFloatValue, alphaFloatSettings.enabled && !isTracked ? alphaFloatSettings.alphaPercent : 100);
                }

                alphaFloatArgs[0] = alphaFloatValue;
                return chain.proceed(alphaFloatArgs);

            case 27:
                // After the original attach, the receiver becomes a capture target unless it is
                // already tracked.
                Object attachResult = chain.proceed();
                if (!ControlCenterHooks.isTracked(chain.getThisObject())) {
                    ControlCenterHooks.recordCaptureTarget(chain.getThisObject());
                }
                return attachResult;

            case 28:
                // After the original runs, a tile view's native material is refreshed.
                // CacheHolder.refresh is outside the try, so its exceptions reach the caller.
                Object tileResult = chain.proceed();
                Object tileView = chain.getThisObject();
                if (tileView instanceof View) {
                    try {
                        ViewUtils.refreshNativeTile((View) tileView, ControlCenterHooks.config.blurSettings);
                    } catch (RuntimeException | LinkageError t) {
                        ControlCenterHooks.log(5, "control-center native tile material refresh failed", t);
                    }
                    CacheHolder.refresh((View) tileView);
                }
                return tileResult;

            // Cases 30 to 47 come from the other version's HookDispatcher (its cases 0 to 9, 12 to
            // 17, 19 and its default branch): notification-shade clock and list offset, native
            // network-speed hiding and the phone status-bar layout hooks.
            case 30: {
                // The original runs first. Then resources are ensured, the clocks are updated from
                // the configuration and refreshed; a failure is logged as a warning.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        ControlCenterHooks.ensureResources(group.getContext());
                        NotificationClockHooks.updateClocks(group, ControlCenterHooks.config);
                        ControlCenterHooks.refreshClocks();
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN, "notification-center clock update failed", t);
                }
                return result;
            }
            case 31: {
                // Works in two phases. Before the original runs, the receiver's reflected
                // text-size field is synced to the configured size. After the original runs, the
                // bound expanded-time view is resized if the original changed it.
                boolean active = false;
                int target = 0;
                try {
                    PresetConfig clockSettings = ControlCenterHooks.config.notificationClock;
                    // A disabled clock or a font size of 0 leaves active false, so the field is
                    // not written and nothing is restored.
                    if (clockSettings.enabled && clockSettings.clockFontSize > 0) {
                        active = true;
                        Object thisObject = chain.getThisObject();
                        Context context = (Context) ControlCenterHooks.clockContextField.get(thisObject);
                        // The sp value is converted to pixels with the receiver context's display
                        // metrics and rounded; for example, a conversion result of 41.6 gives a
                        // target of 42.
                        target = Math.round(TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                clockSettings.clockFontSize,
                                context.getResources().getDisplayMetrics()
                        ));
                        // The field is written only when it differs. The first such sync is
                        // logged.
                        if (ControlCenterHooks.clockTextSizeField.getInt(thisObject) != target) {
                            ControlCenterHooks.clockTextSizeField.setInt(thisObject, target);
                            if (ControlCenterHooks.clockSizeLogged.compareAndSet(false, true)) {
                                ControlCenterHooks.log(Log.INFO,
                                        "notification expanded time size synced sp=" + clockSettings.clockFontSize
                                                + " px=" + target,
                                        null
                                );
                            }
                        }
                        Field bindingField = ControlCenterHooks.expansionFractionField;
                        // The restore phase stays enabled only when the expansion-fraction field
                        // exists and reads at least 0.5; a null field turns it off.
                        active = bindingField != null && bindingField.getFloat(thisObject) >= .5f;
                    }
                } catch (Throwable t) {
                    // Any failure before proceed turns off the restore phase. This log shares
                    // clockSizeLogged with the success log, so whichever happens first is the only
                    // one logged.
                    active = false;
                    if (ControlCenterHooks.clockSizeLogged.compareAndSet(false, true)) {
                        ControlCenterHooks.log(Log.WARN, "notification expanded time size sync failed", t);
                    }
                }
                Object result = chain.proceed();
                if (active) {
                    try {
                        TextView boundView = (TextView) NotificationClockHooks.expandedTime.viewRef.get();
                        // The size is reset only for an attached view that is off by more than
                        // 0.25 px; for example, 40 against a target of 42 is set back to 42. Pixel
                        // units are used because the target is already in pixels.
                        if (boundView != null && boundView.isAttachedToWindow() && Math.abs(boundView.getTextSize() - target) > .25f) {
                            boundView.setTextSize(TypedValue.COMPLEX_UNIT_PX, target);
                        }
                    } catch (Throwable t) {
                        ControlCenterHooks.log(Log.WARN, "notification expanded time size restore failed", t);
                    }
                }
                return result;
            }
            case 32: {
                // After the original, a call with exactly one Float argument passes that value to
                // applyExpansionOffset. Its first failure is logged once.
                Object result = chain.proceed();
                try {
                    if (chain.getArgs().size() == 1) {
                        Object arg = chain.getArgs().get(0);
                        if (arg instanceof Float) {
                            NotificationClockHooks.applyExpansionOffset((Float) arg);
                        }
                    }
                } catch (Throwable t) {
                    if (ControlCenterHooks.expansionOffsetLogged.compareAndSet(false, true)) {
                        ControlCenterHooks.log(Log.WARN, "notification expansion offset failed", t);
                    }
                }
                return result;
            }
            case 33: {
                // Set by case 34 while it moves the list itself, so that call keeps its own
                // position instead of being rewritten here.
                if (Boolean.TRUE.equals(ControlCenterHooks.applyingListOffset.get())) return chain.proceed();
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) return chain.proceed();
                View listView = (View) thisObject;
                Object[] args = chain.getArgs().toArray();
                // Only two-argument calls whose first argument is a Float are rewritten; anything
                // else goes through unchanged.
                if (args.length != 2 || !(args[0] instanceof Float)) return chain.proceed();
                float delta = (Float) args[0];
                try {
                    if (ControlCenterHooks.isNotificationList(listView)) {
                        // A list not seen before is adopted through a weak reference. Its incoming
                        // value becomes the original position, and the applied position is cleared
                        // to NaN.
                        if (ControlCenterHooks.listViewRef.get() != listView) {
                            ControlCenterHooks.listViewRef = new WeakReference<>(listView);
                            ControlCenterHooks.originalListPosition = delta;
                            ControlCenterHooks.appliedListPosition = Float.NaN;
                        } else if (!Float.isFinite(ControlCenterHooks.appliedListPosition)
                                || Math.abs(delta - ControlCenterHooks.appliedListPosition) >= .5f) {
                            // On the same list, a value at least 0.5 away from the last applied
                            // one is a new position from the system and becomes the original. A
                            // value within 0.5 is taken as the echo of the last rewrite. For
                            // example, with 120 applied, 120.3 is ignored and 80 is recorded.
                            ControlCenterHooks.originalListPosition = delta;
                        }
                        // The call is always given the computed target, and that target is
                        // remembered for the next echo check. If targetListPosition throws,
                        // args[0] keeps the incoming value.
                        args[0] = ControlCenterHooks.targetListPosition(listView);
                        ControlCenterHooks.appliedListPosition = (Float) args[0];
                    }
                } catch (Throwable t) {
                    if (ControlCenterHooks.listOffsetLogged.compareAndSet(false, true)) {
                        ControlCenterHooks.log(Log.WARN, "notification list padding adjustment failed", t);
                    }
                }
                return chain.proceed(args);
            }
            case 34: {
                // After the original runs, this branch moves a notification list to its computed
                // target by calling the reflected setter itself.
                Object result = chain.proceed();
                if (Boolean.TRUE.equals(ControlCenterHooks.applyingListOffset.get())) return result;
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) return result;
                View listView = (View) thisObject;
                if (!ControlCenterHooks.isNotificationList(listView)) return result;
                try {
                    // A newly seen list is adopted with its current position as the original, and
                    // the applied position is cleared to NaN.
                    if (ControlCenterHooks.listViewRef.get() != listView) {
                        ControlCenterHooks.listViewRef = new WeakReference<>(listView);
                        ControlCenterHooks.originalListPosition = ControlCenterHooks.currentListPosition(listView);
                        ControlCenterHooks.appliedListPosition = Float.NaN;
                    }
                    float desired = ControlCenterHooks.targetListPosition(listView);
                    // Without a reflected setter nothing is moved. The finally block below still
                    // runs on this and every other return inside the try.
                    if (ControlCenterHooks.setListPositionMethod == null) return result;
                    float currentPosition = ControlCenterHooks.currentListPosition(listView);
                    // No call is made when the list is already within half a pixel of the target;
                    // for example, 119.8 against 120 is left alone.
                    if (Math.abs(currentPosition - desired) < .5f) return result;
                    // Must be set before invoking the setter so case 33 passes the call through
                    // unchanged.
                    ControlCenterHooks.applyingListOffset.set(Boolean.TRUE);
                    ControlCenterHooks.appliedListPosition = desired;
                    // The setter is invoked with the target and Boolean.FALSE. Its hook, case 33,
                    // sees the flag and passes the call through.
                    ControlCenterHooks.setListPositionMethod.invoke(listView, desired, Boolean.FALSE);
                    if (ControlCenterHooks.listOffsetLogged.compareAndSet(false, true)) {
                        ControlCenterHooks.log(Log.INFO,
                                "notification list layout offset applied dp=" + ControlCenterHooks.config.notificationClock.listOffset,
                                null
                        );
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN, "notification list layout offset failed", t);
                } finally {
                    // remove() in finally clears the flag on every exit from the try, including
                    // the early returns, so it does not stay set after this call.
                    ControlCenterHooks.applyingListOffset.remove();
                }
                return result;
            }
            case 35: {
                // The map holds each view's visibility from before it was hidden. It is a
                // WeakHashMap, so the entry does not keep the view alive.
                WeakHashMap<View, Integer> hiddenSpeedViews = ControlCenterHooks.hiddenSpeedViews;
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                Integer originalVisibility = view == null ? null : hiddenSpeedViews.get(view);
                // The recorded visibility is restored before the original runs, so the original
                // sees the view's own visibility and not the hidden state.
                if (originalVisibility != null) view.setVisibility(originalVisibility);
                Object result;
                try {
                    result = chain.proceed();
                } catch (Throwable t) {
                    try {
                        ViewGroup speedView = view == null ? null : ControlCenterHooks.findSpeedContainer(view, null);
                        if (speedView == null) {
                            if (view != null) hiddenSpeedViews.remove(view);
                        } else {
                            hiddenSpeedViews.put(view, view.getVisibility());
                            ControlCenterHooks.hideNetworkSpeed(view, speedView);
                        }
                    } catch (Throwable hideFailure) {
                        ControlCenterHooks.log(Log.WARN, "native network speed hide failed", hideFailure);
                    }
                    throw t;
                }
                // On success the view's visibility is recorded and the view hidden when it has a
                // speed container; otherwise its entry is dropped.
                try {
                    ViewGroup speedView = view == null ? null : ControlCenterHooks.findSpeedContainer(view, null);
                    if (speedView != null) {
                        hiddenSpeedViews.put(view, view.getVisibility());
                        ControlCenterHooks.hideNetworkSpeed(view, speedView);
                    } else if (view != null) {
                        hiddenSpeedViews.remove(view);
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN, "native network speed hide failed", t);
                }
                return result;
            }
            case 36: {
                // Only a TRUE result can change: it becomes FALSE for a view that has a speed
                // container, and any other result is returned as is.
                Object result = chain.proceed();
                if (!Boolean.TRUE.equals(result)) return result;
                Object thisObject = chain.getThisObject();
                return thisObject instanceof View && ControlCenterHooks.findSpeedContainer((View) thisObject, null) != null ? Boolean.FALSE : result;
            }
            case 37: {
                // After the original measure, a managed battery is resized to fit its fusion icon,
                // and the nearest matching ancestor can be given a new measured size as well.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        // The host is looked up only for a managed battery. If either the host or
                        // the icon is missing, the icon listener is released and the original
                        // measure stands.
                        ViewGroup battery = ControlCenterHooks.isManagedBattery(group) ? ControlCenterHooks.findFusionHost(group) : null;
                        FusionIconView icon = ControlCenterHooks.findFusionIcon(group);
                        if (battery == null || icon == null) {
                            ControlCenterHooks.releaseIconListener(group);
                            return result;
                        }
                        int origHeightSpec = (Integer) chain.getArg(1);
                        // The icon is measured with an unspecified width and the caller's height
                        // spec from argument 1.
                        icon.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), origHeightSpec);
                        boolean logMeasure = ControlCenterHooks.spanOptions.logMeasure;
                        if (logMeasure && ControlCenterHooks.spanMeasureLogged.compareAndSet(false, true)) {
                            ControlCenterHooks.log(Log.INFO, "span measure icon=" + icon.getMeasuredHeight()
                                    + " battery=" + group.getMeasuredHeight()
                                    + " parentSpec=" + MeasureSpec.getSize(origHeightSpec)
                                    + " target=" + ControlCenterHooks.dpToPx(group,
                                    ControlCenterHooks.config.statusBarHeightDp), null);
                        }
                        // The icon's size plus the battery's padding gives the new size; for
                        // example, a 60×40 icon with 4 px padding on every side gives 68×48.
                        int width = icon.getMeasuredWidth() + group.getPaddingLeft()
                                + group.getPaddingRight();
                        int height = icon.getMeasuredHeight() + group.getPaddingTop()
                                + group.getPaddingBottom();
                        // A zero-sized icon, or a false return from applyMeasuredSize, releases
                        // the listener and keeps the original size.
                        if (icon.getMeasuredWidth() <= 0 || icon.getMeasuredHeight() <= 0
                                || !ControlCenterHooks.applyMeasuredSize(group, width, height)) {
                            ControlCenterHooks.releaseIconListener(group);
                            return result;
                        }
                        // The listener is reused only when it is tied to the same icon and host.
                        // Otherwise the old one is released first and a new one is stored and
                        // registered for attach-state changes on the icon.
                        DetachListener listener = (DetachListener) ControlCenterHooks.iconListeners.get(group);
                        if (listener == null || listener.iconRef.get() != icon
                                || listener.parentRef.get() != battery) {
                            if (listener != null) ControlCenterHooks.releaseIconListener(group);
                            listener = new DetachListener(group, icon, battery);
                            ControlCenterHooks.iconListeners.put(group, listener);
                            icon.addOnAttachStateChangeListener(listener);
                        }
                        // The parent pass runs only when remeasureParent is on and
                        // shouldSkipParentMeasure is false.
                        if (ViewUtils.shouldSkipParentMeasure(group) || !ControlCenterHooks.spanOptions.remeasureParent) return result;
                        View parent = group;
                        // The walk climbs until a parent is not a View. The first ancestor of
                        // spanParentClass gets its measured width and a height of at least 48 dp
                        // reapplied, and the walk stops there. With no spanParentClass the walk
                        // changes nothing.
                        while (true) {
                            ViewParent nextParent = parent.getParent();
                            if (!(nextParent instanceof View)) break;
                            parent = (View) nextParent;
                            if (ControlCenterHooks.spanParentClass != null && ControlCenterHooks.spanParentClass.isInstance(parent)) {
                                int widthSize = parent.getMeasuredWidth();
                                int heightSize = Math.max(parent.getMeasuredHeight(),
                                        ControlCenterHooks.dpToPx(group, 48));
                                if (widthSize > 0 && heightSize > 0) {
                                    ControlCenterHooks.applyMeasuredSize(parent, widthSize, heightSize);
                                }
                                break;
                            }
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.ERROR, "battery measure hook failed", t);
                }
                return result;
            }
            case 38: {
                // Skipped while restoringChildren is set. Otherwise views removed by the original
                // are also dropped from the container's snapshot, so a later restore does not
                // bring them back.
                Object result = chain.proceed();
                if (Boolean.TRUE.equals(ControlCenterHooks.restoringChildren.get())) return result;
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof ViewGroup)) return result;
                ViewGroup container = (ViewGroup) thisObject;
                Object views = chain.getArg(0);
                if (!(views instanceof List<?>)) return result;
                List<?> removedChildren = (List<?>) views;
                GroupSnapshot snapshot = (GroupSnapshot) ControlCenterHooks.childSnapshots.get(container);
                if (snapshot != null) snapshot.children.removeAll(removedChildren);
                return result;
            }
            case 39: {
                // After the original adds an icon, an icon container has its icons synced and then
                // a relayout requested.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup holder = (ViewGroup) thisObject;
                        if (ControlCenterHooks.isIconContainer(holder)) {
                            ControlCenterHooks.syncIcons(holder, true);
                            ControlCenterHooks.requestRelayout(holder);
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.ERROR, "icon add hook failed", t);
                }
                return result;
            }
            case 40: {
                // Sets up the status bar after the original has run; resources are ensured first
                // because setupStatusBar runs on them.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        ControlCenterHooks.ensureResources(group.getContext());
                        ControlCenterHooks.setupStatusBar(group);
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.ERROR, "phone status-bar setup failed", t);
                }
                return result;
            }
            case 41: {
                // Like case 40, but it also applies the initial placement, requests a relayout and
                // logs once for each call.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        ControlCenterHooks.ensureResources(group.getContext());
                        ControlCenterHooks.setupStatusBar(group);
                        ControlCenterHooks.applyPlacement(group, true);
                        ControlCenterHooks.requestRelayout(group);
                        ControlCenterHooks.log(Log.INFO, "phone status-bar attached; initial placement applied", null);
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.ERROR, "phone status-bar attach setup failed", t);
                }
                return result;
            }
            case 42: {
                // The status bar is laid out again after the original, and only for a phone status
                // bar.
                Object result = chain.proceed();
                try {
                    if (ControlCenterHooks.isPhoneStatusBar(chain.getThisObject())) {
                        Object thisObject = chain.getThisObject();
                        if (thisObject instanceof ViewGroup) {
                            ControlCenterHooks.layoutStatusBar((ViewGroup) thisObject);
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.ERROR, "phone status-bar layout hook failed", t);
                }
                return result;
            }
            case 43: {
                // After the original runs, the status-bar columns are restored from the
                // configuration; a failure is logged as a warning.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ReflectionHelper.restoreColumns((ViewGroup) thisObject, ControlCenterHooks.config);
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN, "status-bar column restore failed", t);
                }
                return result;
            }
            case 44: {
                // Only phone status bars are rewritten. Setup runs before the try, so its errors
                // reach the caller.
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof ViewGroup) || !ControlCenterHooks.isPhoneStatusBar(thisObject)) {
                    return chain.proceed();
                }
                ViewGroup container = (ViewGroup) thisObject;
                ControlCenterHooks.ensureResources(container.getContext());
                ControlCenterHooks.setupStatusBar(container);
                Object[] args = chain.getArgs().toArray();
                // A spec with size 0 is left as is. UNSPECIFIED stays UNSPECIFIED, and any other
                // mode becomes EXACTLY. The size is the configured height minus the vertical
                // offset, at least 1 and at most MeasureSpec.getSize(-1), which is 1073741823. For
                // example, a 96 px target with an offset of 24 gives 72.
                if (args.length > 1 && args[1] instanceof Integer) {
                    int widthSpec = (Integer) args[1];
                    int mode = MeasureSpec.getMode(widthSpec);
                    if (MeasureSpec.getSize(widthSpec) > 0) {
                        int target = ControlCenterHooks.dpToPx(container, ControlCenterHooks.config.statusBarHeightDp);
                        int available = Math.max(1, target - WindowHeightPatcher.verticalOffset(container));
                        args[1] = MeasureSpec.makeMeasureSpec(
                                (int) Math.min((long) available, MeasureSpec.getSize(-1)),
                                mode == MeasureSpec.UNSPECIFIED
                                        ? MeasureSpec.UNSPECIFIED
                                        : MeasureSpec.EXACTLY
                        );
                    }
                }
                // layoutStatusBar runs after the measure; only its own failures are caught and
                // logged.
                Object result = chain.proceed(args);
                try {
                    ControlCenterHooks.layoutStatusBar(container);
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.ERROR, "phone status-bar measure hook failed", t);
                }
                return result;
            }
            case 45: {
                // The LayoutParams returned by the original get the configured bar height. The
                // context is read from the receiver's mContext field, and other result types are
                // returned untouched.
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                Object contextValue = WindowHeightPatcher.getFieldValue(thisObject, "mContext");
                if (contextValue instanceof Context) {
                    Context context = (Context) contextValue;
                    int height = WindowHeightPatcher.dpToPx(ControlCenterHooks.config.statusBarHeightDp, context);
                    if (result instanceof WindowManager.LayoutParams) {
                        WindowHeightPatcher.setLayoutHeight((WindowManager.LayoutParams) result, height, true);
                    }
                }
                return result;
            }
            case 46: {
                // The original result is returned whether or not the height could be applied.
                Object result = chain.proceed();
                try {
                    // Same as case 1, but a missing owner is logged here.
                    if (!WindowHeightPatcher.applyBarHeight(chain.getThisObject(), ControlCenterHooks.config)) {
                        ControlCenterHooks.log(Log.WARN, "status-bar window height owner unavailable", null);
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN, "status-bar window height apply failed", t);
                }
                return result;
            }
            case 47:
                // Every call is handed to interceptFallback with true.
                return ControlCenterHooks.interceptFallback(chain, true);
            // Cases 49 and 50 come from the other version's DrawableHookInterceptor (its kinds 8 and
            // 9): a window under blur that sets its own blur-behind radius or flag makes that the new
            // base, and the radius it passes on is scaled from it, as applyWindowBlur does.
            case 49: {
                Object[] attrArgs = chain.getArgs().toArray();
                // base.width holds the base radius, base.height the base flag bit (0 or 4,
                // FLAG_BLUR_BEHIND) and base.alpha the percentage.
                WindowBlurState base = BlurHelper.windowStates.get((Window) chain.getThisObject());
                WindowManager.LayoutParams attrs = (WindowManager.LayoutParams) attrArgs[0];
                if (base != null && attrs != null && !BlurHelper.reentryGuard.get()) {
                    // For example, base radius 60 at alpha 50 gives an applied radius of 30. An
                    // incoming radius of 30 keeps the base at 60, while 80 becomes the new base
                    // and is passed on as round(80 × 50 / 100) = 40.
                    int applied = Math.round(base.width * base.alpha / 100.0f);
                    // A value equal to the applied one is taken as ours and leaves the base alone.
                    base = rebase((Window) chain.getThisObject(), base, attrs.getBlurBehindRadius() != applied ? attrs.getBlurBehindRadius() : base.width,
                            (attrs.flags & 4) != (applied == 0 ? 0 : base.height) ? attrs.flags & 4 : base.height);
                    // Works on a copy, so the caller's params are not changed.
                    WindowManager.LayoutParams scaled = new WindowManager.LayoutParams();
                    scaled.copyFrom(attrs);
                    int radius = Math.round(base.width * base.alpha / 100.0f);
                    scaled.setBlurBehindRadius(radius);
                    // & -5 clears bit 4, and the base flag is set again only when the scaled
                    // radius is nonzero, so a radius of 0 turns off blur-behind.
                    scaled.flags = scaled.flags & -5 | (radius == 0 ? 0 : base.height);
                    attrArgs[0] = scaled;
                }
                // Without a blur state, with null params, or while the reentry guard reads true,
                // the params pass through untouched.
                return chain.proceed(attrArgs);
            }
            case 50: {
                WindowBlurState base = BlurHelper.windowStates.get((Window) chain.getThisObject());
                // setFlags(flags, mask): only a mask that covers bit 4 records the window's new flag.
                if (base != null && ((Integer) chain.getArgs().get(1) & 4) != 0 && !BlurHelper.reentryGuard.get()) {
                    // For example, setFlags(4, 4) records 4 as the base flag, setFlags(0, 4)
                    // records 0, and a mask without bit 4 leaves the base alone. The call itself
                    // always proceeds with its own arguments.
                    rebase((Window) chain.getThisObject(), base, base.width, (Integer) chain.getArgs().get(0) & 4);
                }
                return chain.proceed();
            }
            default:
                // Covers every id without its own case and treats argument 0 as a background
                // drawable.
                Object backgroundView = chain.getThisObject();
                if (backgroundView instanceof View) {
                    Object background = chain.getArg(0);
                    if (background instanceof Drawable) {
                        // The tile background is applied to the drawable before the original
                        // stores it.
                        ViewUtils.applyTileBackground((View) backgroundView, (Drawable) background, ViewUtils.tileBackgroundMode((View) backgroundView), ControlCenterHooks.config.blurSettings);
                    }
                }
                Object backgroundResult = chain.proceed();
                ControlCenterHooks.refreshTint(chain.getThisObject());
                // For untracked views with rounded corners enabled and a positive radius, the
                // GradientDrawable just set is given a corner radius scaled for this view. This
                // changes the drawable object itself after the original has taken it.
                if (!ControlCenterHooks.isTracked(chain.getThisObject())) {
                    BlurSettings settings = ControlCenterHooks.config.blurSettings;
                    if (settings.enabled && !settings.isCornerFlat() && settings.cornerRadius > 0) {
                        Object drawable = chain.getArg(0);
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setCornerRadius(ControlCenterHooks.scaleFor((View) chain.getThisObject(), settings.cornerRadius));
                        }
                    }
                }
                return backgroundResult;
        }
    }

    /** A window's new blur base replaces its state (width and height are final); percent and asked radius carry over. */
    private static WindowBlurState rebase(Window window, WindowBlurState base, int width, int height) {
        // When nothing changed, the same object is returned and the map is left alone.
        if (width == base.width && height == base.height) return base;
        WindowBlurState next = new WindowBlurState(width, height);
        next.alpha = base.alpha;
        next.cachedValue = base.cachedValue;
        // The window's entry is replaced, so later lookups in cases 13, 49 and 50 see the new
        // base. Callers must go on with the returned state, as case 49 does.
        BlurHelper.windowStates.put(window, next);
        return next;
    }
}
