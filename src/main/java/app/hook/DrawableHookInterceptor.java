/*
 * Xposed hooker whose kind picks one of seventeen behaviours for the method it wraps. Most of them
 * rewrite the first argument of a window blur setter or a drawable colour, tint, filter or alpha
 * setter from state kept in BlurHelper and BlurUtils2. The drawable branches usually record the
 * caller's value in a DrawableState, or in a pending entry when none exists yet. They then call
 * the original with BlurUtils2.suppressed set to true, restore the previous value in a finally
 * block and refresh the drawable against the current render params. The other branches restore
 * hidden slots, filter control-center tiles and track the owning object.
 */
package app.hook;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DrawableHookInterceptor implements XposedInterface.Hooker {
    /**
     * Selects the branch of intercept; values 0 through 15 each have their own branch, and every
     * other value takes the default branch.
     */
    public final int kind;

    public DrawableHookInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.kind) {
            case 0: {
                // Kind 0 hands the whole call, including proceeding, to HookBridge.invoke with
                // false.
                return HookBridge.invoke(chain, false);
            }
            case 1: {
                // The original runs first, and its result is returned even if the slot restore
                // below throws; a restore failure is logged at level 6 and swallowed.
                Object result = chain.proceed();

                try {
                    Object target = chain.getThisObject();
                    if (target instanceof ViewGroup root && HookBridge.hasHiddenSlots(root)) {
                        // Only ViewGroups that hasHiddenSlots reports are touched; the root leaves
                        // slotViews before its slots are restored with true and then refreshed.
                        HookBridge.slotViews.remove(root);
                        HookBridge.restoreSlots(root, true);
                        HookBridge.refreshSlots(root);
                    }
                } catch (Throwable t) {
                    HookBridge.log(6, "ignored slot restore failed", t);
                }

                return result;
            }
            case 2: {
                Object[] args = chain.getArgs().toArray();
                Window window = (Window) chain.getThisObject();
                Object radiusObj = args[0];
                Integer radius = (Integer) radiusObj;

                // For a window with an enabled WindowBlurState while blur is not suppressed, the
                // raw radius is cached and the original receives the result of scaleBlur; any
                // other window gets the radius unchanged.
                int finalValue = radius;
                WindowBlurState state = (WindowBlurState) BlurHelper.windowStates.get(window);
                if (state != null && state.enabled && !((Boolean) BlurHelper.suppressBlur.get())) {
                    state.cachedRadius = radius;
                    finalValue = state.scaleBlur(radius);
                }

                args[0] = finalValue;
                return chain.proceed(args);
            }
            case 3: {
                Drawable target = (Drawable) chain.getThisObject();
                Object[] args = chain.getArgs().toArray();
                ColorStateList tint = (ColorStateList) args[0];
                BlurParams params = HookBridge.renderState.params;

                // recordTint is called whatever the suppressed flag holds, and the tint itself
                // reaches the original unchanged.
                BlurUtils2.recordTint(target, tint);
                args[0] = tint;

                var suppressState = BlurUtils2.suppressed;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                // While the original runs the flag is true, so hooked setters it calls skip their
                // rewriting; the finally block restores the caller's value even when the original
                // throws, which keeps nested hook calls balanced.
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                // refreshDrawable reads renderState.params again after the call, and notifyChanged
                // is then called with the drawable.
                BlurUtils2.refreshDrawable(target, HookBridge.renderState.params);
                HookBridge.notifyChanged(target);
                return callResult;
            }
            case 4: {
                Drawable target = (Drawable) chain.getThisObject();
                Object[] args = chain.getArgs().toArray();
                PorterDuff.Mode tintMode = (PorterDuff.Mode) args[0];
                BlurParams params = HookBridge.renderState.params;

                var suppressState = BlurUtils2.suppressed;
                // Outside a suppressed call the mode is recorded. With no DrawableState yet, it
                // goes into a pending entry that computeIfAbsent creates on first use, and the
                // entry is marked active. A tracked state stores the mode and raises modeSet and
                // dirty, while an untracked state is left as is.
                if (!(Boolean) suppressState.get()) {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    if (state == null) {
                        var pending = (PendingDrawableState) BlurUtils2.pendingStates.computeIfAbsent(target, new ValueMappingFunction(5));
                        pending.tintMode = tintMode;
                        pending.active = true;
                    } else if (BlurUtils2.isTracked(state)) {
                        state.tintMode = tintMode;
                        state.modeSet = true;
                        state.dirty = true;
                    }
                }

                // The mode itself always reaches the original unchanged.
                args[0] = tintMode;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                BlurUtils2.refreshDrawable(target, HookBridge.renderState.params);
                HookBridge.notifyChanged(target);
                return callResult;
            }
            case 5: {
                Drawable target = (Drawable) chain.getThisObject();
                Object[] args = chain.getArgs().toArray();
                ColorFilter filter = (ColorFilter) args[0];
                BlurParams params = HookBridge.renderState.params;

                var suppressState = BlurUtils2.suppressed;
                ColorFilter finalFilter;
                // The filter passes through unchanged when the call is suppressed, when no state
                // exists or when the state is not tracked; with no state it is also kept as the
                // pending colorFilter, without marking the entry active.
                if ((Boolean) suppressState.get()) {
                    finalFilter = filter;
                } else {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    if (state == null) {
                        finalFilter = filter;
                        var pending = (PendingDrawableState) BlurUtils2.pendingStates.computeIfAbsent(target, new ValueMappingFunction(12));
                        pending.colorFilter = filter;
                    } else if (!BlurUtils2.isTracked(state)) {
                        finalFilter = filter;
                    } else {
                        state.colorFilter = filter;
                        // For a tracked state the caller's filter is saved, and it is passed on
                        // only when resolveMode returns 1; any other mode sends null, which clears
                        // the filter on the drawable while the saved one is kept.
                        finalFilter = BlurUtils2.resolveMode(state, params) == 1 ? filter : null;
                    }
                }

                args[0] = finalFilter;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                // Unlike cases 3 and 4, this branch does not call notifyChanged.
                BlurUtils2.refreshDrawable(target, HookBridge.renderState.params);
                return callResult;
            }
            case 6: {
                Drawable target = (Drawable) chain.getThisObject();
                Object[] args = chain.getArgs().toArray();
                ColorStateList tint = (ColorStateList) args[0];
                BlurParams params = HookBridge.renderState.params;

                // Follows the same sequence as case 3 (record the tint, make the suppressed call,
                // refresh) but without notifyChanged.
                BlurUtils2.recordTint(target, tint);
                args[0] = tint;

                var suppressState = BlurUtils2.suppressed;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                BlurUtils2.refreshDrawable(target, HookBridge.renderState.params);
                return callResult;
            }
            case 7: {
                Object[] args = chain.getArgs().toArray();
                TextView self = (TextView) chain.getThisObject();
                Object arg0 = args[0];

                // The first argument may be a boxed int colour or a ColorStateList, and both forms
                // are handled alike.
                if (arg0 instanceof Integer colorInt) {
                    BlurParams params = HookBridge.renderState.params;
                    // Only views already present in tintStates are rewritten: the caller's colour
                    // is stored there, and the original receives the output of applyBlurColors for
                    // the view's mode; an int colour becomes the default colour of that result.
                    if (!(Boolean) BlurUtils2.suppressed.get() && BlurUtils2.tintStates.containsKey(self)) {
                        BlurUtils2.tintStates.put(self, ColorStateList.valueOf(colorInt));
                        colorInt = BlurUtils2.applyBlurColors(ColorStateList.valueOf(colorInt), BlurUtils2.viewMode(self, params)).getDefaultColor();
                    }
                    args[0] = colorInt;
                } else {
                    ColorStateList tint = (ColorStateList) arg0;
                    BlurParams params = HookBridge.renderState.params;
                    if (!(Boolean) BlurUtils2.suppressed.get() && BlurUtils2.tintStates.containsKey(self)) {
                        // A null ColorStateList is neither stored nor rewritten.
                        if (tint != null) {
                            BlurUtils2.tintStates.put(self, tint);
                            tint = BlurUtils2.applyBlurColors(tint, BlurUtils2.viewMode(self, params));
                        }
                    }
                    args[0] = tint;
                }

                var suppressState = BlurUtils2.suppressed;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                // The call itself also runs with the suppressed flag set, and the flag is restored
                // afterwards.
                suppressState.set(Boolean.TRUE);
                try {
                    return chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }
            }
            case 8: {
                Object[] args = chain.getArgs().toArray();
                Window window = (Window) chain.getThisObject();
                WindowManager.LayoutParams attrs = (WindowManager.LayoutParams) args[0];

                WindowBlurState state = (WindowBlurState) BlurHelper.windowStates.get(window);
                // Rewriting needs an enabled window state, non-null attrs and no blur suppression.
                if (state != null && state.enabled && attrs != null && !((Boolean) BlurHelper.suppressBlur.get())) {
                    int blurRadius = attrs.getBlurBehindRadius();
                    // Masking with 4 keeps only the bit of value 4, so flags 6 give 4 and flags 2
                    // give 0.
                    int blurFlag = attrs.flags & 4;
                    // A radius or masked flag that differs from what the state last applied is
                    // kept as the new base, and one equal to it leaves the base alone; for
                    // example, with appliedRadius 30, an attrs radius of 30 keeps the base, while
                    // 10 makes the base 10.
                    if (blurRadius != state.appliedRadius) {
                        state.baseBlurRadius = blurRadius;
                    }
                    if (blurFlag != state.appliedFlags) {
                        state.baseFlags = blurFlag;
                    }
                    // The original receives whatever applyTo returns for these attrs.
                    attrs = state.applyTo(attrs, true);
                }

                args[0] = attrs;
                return chain.proceed(args);
            }
            case 9: {
                Window window = (Window) chain.getThisObject();
                int flags = ((Integer) chain.getArgs().get(0));
                int mask = ((Integer) chain.getArgs().get(1));

                WindowBlurState state = (WindowBlurState) BlurHelper.windowStates.get(window);
                if (state != null && state.enabled && !((Boolean) BlurHelper.suppressBlur.get())) {
                    // When the mask includes bit 4, that bit of flags becomes both appliedFlags
                    // and baseFlags; flags 6 with mask 4 store 4, and flags 2 with mask 4 store 0.
                    if ((mask & 4) != 0) {
                        flags &= 4;
                        state.appliedFlags = flags;
                        state.baseFlags = flags;
                    }
                }

                // proceed() without arguments passes the caller's flags and mask; the masked value
                // above only updates the state.
                return chain.proceed();
            }
            case 10: {
                Object[] args = chain.getArgs().toArray();
                Drawable target = (Drawable) chain.getThisObject();
                int alpha = ((Integer) args[0]);

                BlurParams params = HookBridge.renderState.params;
                // Outside suppression, a drawable with a state records the alpha, and a
                // ColorDrawable also records opacity as alpha/255, so 128 gives about 0.502.
                if (!(Boolean) BlurUtils2.suppressed.get()) {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    if (state != null) {
                        state.alpha = alpha;
                        if (target instanceof ColorDrawable) {
                            state.opacity = (float) alpha / 255.0F;
                        }
                        View view = (View) state.viewRef.get();
                        // The alpha is replaced by the result of computeBlur only while
                        // state.viewRef still yields a view; otherwise the caller's alpha passes
                        // on.
                        if (view != null) {
                            alpha = BlurUtils2.computeBlur(target, state, params);
                        }
                    }
                }

                args[0] = alpha;
                // This branch neither sets the suppressed flag nor refreshes the drawable after
                // the call.
                return chain.proceed(args);
            }
            case 11: {
                Drawable target = (Drawable) chain.getThisObject();
                Object[] args = chain.getArgs().toArray();
                int color = (Integer) args[0];
                BlurParams params = HookBridge.renderState.params;

                var suppressState = BlurUtils2.suppressed;
                if (!(Boolean) suppressState.get()) {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    // Only active states are updated; the new solid colour replaces any gradient
                    // colours and becomes the single-colour tintList.
                    if (state != null && state.active) {
                        state.colors = null;
                        state.tintList = ColorStateList.valueOf(color);
                        if (target instanceof ColorDrawable) {
                            // For a ColorDrawable the alpha is the colour's top byte, so
                            // 0x80FFFFFF gives 128, and opacity is reset to 1.
                            state.alpha = color >>> 24;
                            state.opacity = 1.0F;
                        }
                        int blurModeInt = BlurUtils2.resolveMode(state, params);
                        // Mode 1 keeps the caller's colour; any other mode substitutes
                        // resolveColor for the state's view and that mode.
                        if (blurModeInt != 1) {
                            color = BlurUtils2.resolveColor((View) state.viewRef.get(), blurModeInt);
                        }
                    }
                }

                args[0] = color;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                BlurUtils2.refreshDrawable((Drawable) chain.getThisObject(), HookBridge.renderState.params);
                HookBridge.notifyChanged(chain.getThisObject());
                return callResult;
            }
            case 12: {
                Object[] args = chain.getArgs().toArray();
                Drawable target = (Drawable) chain.getThisObject();
                ColorStateList tint = (ColorStateList) args[0];
                BlurParams params = HookBridge.renderState.params;

                var suppressState = BlurUtils2.suppressed;
                if (!(Boolean) suppressState.get()) {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    if (state != null && state.active) {
                        state.colors = null;
                        state.tintList = tint;
                        // Works like case 11 but for a ColorStateList and without the
                        // ColorDrawable alpha step: mode 1 passes the caller's list, and other
                        // modes pass a single-colour list from resolveColor.
                        int blurModeInt = BlurUtils2.resolveMode(state, params);
                        tint = blurModeInt == 1 ? tint : ColorStateList.valueOf(BlurUtils2.resolveColor((View) state.viewRef.get(), blurModeInt));
                    }
                }

                args[0] = tint;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                BlurUtils2.refreshDrawable((Drawable) chain.getThisObject(), HookBridge.renderState.params);
                HookBridge.notifyChanged(chain.getThisObject());
                return callResult;
            }
            case 13: {
                Object[] args = chain.getArgs().toArray();
                GradientDrawable target = (GradientDrawable) chain.getThisObject();
                int[] colors = (int[]) args[0];
                BlurParams params = HookBridge.renderState.params;

                var suppressState = BlurUtils2.suppressed;
                if (!(Boolean) suppressState.get()) {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    if (state != null) {
                        // Every existing state is updated here, whether it is active or not; the
                        // colours are copied with clone, so later writes to the caller's array
                        // don't alter the stored copy, and a null array stays null.
                        state.colors = colors == null ? null : colors.clone();
                        state.tintList = null;
                        int blurModeInt = BlurUtils2.resolveMode(state, params);
                        // For a non-null array and a mode other than 1, a fresh array of the same
                        // length, filled with one resolved colour, is passed instead, so three
                        // stops become three equal colours; the caller's array is not modified.
                        if (blurModeInt != 1 && colors != null) {
                            colors = new int[colors.length];
                            Arrays.fill(colors, BlurUtils2.resolveColor((View) state.viewRef.get(), blurModeInt));
                        }
                    }
                }

                args[0] = colors;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                BlurUtils2.refreshDrawable((Drawable) chain.getThisObject(), HookBridge.renderState.params);
                HookBridge.notifyChanged(chain.getThisObject());
                return callResult;
            }
            case 14: {
                Drawable target = (Drawable) chain.getThisObject();
                Object[] args = chain.getArgs().toArray();
                int color = (Integer) args[0];
                BlurParams params = HookBridge.renderState.params;

                var suppressState = BlurUtils2.suppressed;
                if (!(Boolean) suppressState.get()) {
                    DrawableState state = (DrawableState) BlurUtils2.drawableStates.get(target);
                    // Works like case 4 but for a colour. With no state, the colour becomes the
                    // pending tintList and the entry is marked active; a tracked state stores it
                    // as secondaryTint and raises modeSet and dirty. The colour reaches the
                    // original unchanged.
                    if (state == null) {
                        var pending = (PendingDrawableState) BlurUtils2.pendingStates.computeIfAbsent(target, new ValueMappingFunction(10));
                        pending.tintList = ColorStateList.valueOf(color);
                        pending.active = true;
                    } else if (BlurUtils2.isTracked(state)) {
                        state.secondaryTint = ColorStateList.valueOf(color);
                        state.modeSet = true;
                        state.dirty = true;
                    }
                }

                args[0] = color;
                Boolean wasSuppressed = (Boolean) suppressState.get();
                suppressState.set(Boolean.TRUE);

                Object callResult;
                try {
                    callResult = chain.proceed(args);
                } finally {
                    suppressState.set(wasSuppressed);
                }

                BlurUtils2.refreshDrawable(target, HookBridge.renderState.params);
                HookBridge.notifyChanged(target);
                return callResult;
            }
            case 15: {
                // pendingOwnerRef is set before the original runs, and recordOwner is called with
                // the same object after it.
                HookBridge.pendingOwnerRef = new WeakReference<>(chain.getThisObject());
                Object result = chain.proceed();
                HookBridge.recordOwner(chain.getThisObject());
                BlurParams params = HookBridge.renderState.params;
                PageEntry pair = HookBridge.currentPage();
                // Tiles are filtered when blur and the tile filter are both on, or when
                // currentPage returns a compact pair.
                if ((params.blurEnabled && params.isTileFilterOn()) || pair != null) {
                    try {
                        Object target = chain.getThisObject();
                        // The tile list is read reflectively from a field named prepareShowQSList;
                        // a missing field or a non-List value skips all filtering.
                        Field tilesField = ReflectCache.findField(target.getClass(), "prepareShowQSList");

                        Object tilesObj = tilesField == null ? null : tilesField.get(target);
                        if (tilesObj instanceof List tiles) {
                            ArrayList filtered;
                            if (pair == null) {
                                filtered = new ArrayList<>(tiles);
                            } else {
                                // drop tiles whose spec matches either half of the compact pair
                                ArrayList copy = new ArrayList<>(tiles);
                                filtered = new ArrayList<>();
                                for (Object tile : copy) {
                                    String spec = BlurUtils.specOf(HookBridge.readTileField(0, tile));
                                    if (!pair.primarySpec.equals(spec) && !pair.secondarySpec.equals(spec)) {
                                        filtered.add(tile);
                                    }
                                }
                            }
                            // dropped counts only the pair removals, because filterTiles runs
                            // after it; for example, 10 tiles with 2 matching a pair spec give
                            // dropped 2.
                            int dropped = tiles.size() - filtered.size();
                            if (params.blurEnabled && params.isTileFilterOn()) {
                                filtered = BlurUtils.filterTiles(filtered, params, new CaptureFunction(5));
                            }
                            // before is taken before the list is cleared, and the same list object
                            // is refilled in place, so the field keeps its instance.
                            int before = tiles.size();
                            tiles.clear();
                            tiles.addAll(filtered);
                            if (pair != null && dropped > 0) {
                                if (AppLog.isReady()) {
                                    String key = "compact-pair-filter:" + pair.key;
                                    // Each pair key is logged only when add reports it as new, and
                                    // the source/visible marker is logged once overall through
                                    // compareAndSet.
                                    if (HookBridge.compactPairLogged.add(key)) {
                                        HookBridge.log(4, "control-center compact pair duplicate tiles removed count=" + dropped, null);
                                    }
                                }
                            }
                            if (AppLog.isReady()) {
                                String marker = "control-center compact source=sysui_flip_qs_tiles source=" + before + " visible=" + filtered.size();
                                if (HookBridge.compactLogged.compareAndSet(false, true)) {
                                    HookBridge.log(4, marker, null);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Any failure while filtering is logged at level 5, and the original
                        // result is still returned.
                        HookBridge.log(5, "control-center compact tile overlay failed", t);
                    }
                }
                return result;
            }
            default: {
                // After the original runs, an ownerRef that points at this object is replaced by
                // an empty reference and cachedOwner is cleared; any other owner is left
                // untouched.
                Object result = chain.proceed();
                if (HookBridge.ownerRef.get() == chain.getThisObject()) {
                    HookBridge.ownerRef = new WeakReference<>(null);
                    HookBridge.cachedOwner = null;
                }
                return result;
            }
        }
    }
}
