/*
 * Restyles the system power menu and volume dialog by hooking their methods and changing their
 * views. hookAll loads each target class, hands each declared method to
 * ControlCenterHooks.hookDeclared with a hooker, and counts how many were hooked. The hooked show
 * paths load settings, let the original method run, then call applyPowerMenu or applyVolumeDialog.
 * Those read the dialog's private fields through getField, where a missing field yields null and
 * the matching view is skipped. Per-view state lives in weak-keyed maps, so switching an option
 * off can restore the original look, and entries drop once the views are collected.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import app.hook.StatusBarUtils;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public abstract class SystemMenuHook {
    private static final String TAG = "FusionStatusBar";
    private static final String GLOBAL_ACTION_UTIL_CLASS = "com.android.systemui.miui.globalactions.Util";
    private static final String GLOBAL_ACTION_DIALOG_CLASS = "com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog";
    private static final String SLIDER_VIEW_CLASS = "com.android.systemui.miui.globalactions.SliderView";
    private static final String VOLUME_CONTROLLER_CLASS = "com.android.systemui.miui.volume.VolumePanelViewController";
    private static final String VOLUME_COLUMN_CLASS = "com.android.systemui.miui.volume.VolumeColumn";
    private static final String VOLUME_SEEKBAR_PROGRESS_CLASS = "com.android.systemui.miui.volume.MiuiVolumeSeekBarProgressView";
    private static final String VOLUME_MOTION_CLASS = "com.android.systemui.miui.volume.MiuiVolumeDialogMotion";
    private static final String VOLUME_RES_CLASS = "com.android.systemui.miui.volume.VolumeColumnRes";
    private static final String VOLUME_DIALOG_RES_CLASS = "com.android.systemui.miui.volume.MiuiVolumeDialogRes";
    private static final String RINGER_BUTTON_HELPER_CLASS = "com.android.systemui.miui.volume.MiuiRingerModeLayout$RingerButtonHelper";
    private static final String TIMER_ITEM_CLASS = "com.android.systemui.miui.volume.TimerItem";
    /**
     * Posts work onto the UI thread, where every view change below must happen.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Marks power dialogs that have been shown, keyed weakly by dialog so a closed, collected
     * dialog drops out on its own.
     */
    public static final WeakHashMap powerShown = new WeakHashMap();
    /**
     * Last power-menu summary string logged per controller; applyPowerMenu logs again only when
     * the summary changes.
     */
    public static final WeakHashMap lastMenuSummary = new WeakHashMap();
    public static final WeakHashMap volumeShown = new WeakHashMap();
    /**
     * ViewStateSnapshot per power slider, taken before any scaling so restore() can put back the
     * slider's original scale.
     */
    public static final WeakHashMap sliderHelpers = new WeakHashMap();
    /**
     * OutlineHolder per progress track, holding the outline provider and clip flag the view had
     * before applyOutlineRadius replaced them.
     */
    public static final WeakHashMap outlineStates = new WeakHashMap();
    /**
     * Weak-keyed set of views currently given blur by applyBlur; a view leaves it when blur is
     * turned off for it.
     */
    public static final Set blurViews = Collections.newSetFromMap(new WeakHashMap());
    public static final ThreadLocal threadGuard = new ThreadLocal();
    /**
     * Replaced as a whole object rather than edited in place, and volatile, so a new value stored
     * by another thread is seen on the next read.
     */
    public static volatile BlurSettings settings = BlurSettings.defaults();
    /**
     * Set by hookAll, true only when at least one hook went in and the global-actions dialog class
     * could be loaded; reported through tracker.record.
     */
    public static volatile boolean globalActionsHooked;
    public static volatile boolean volumePanelHooked;
    public static volatile app.defaults.CyreBexDrawHooker tracker = new app.defaults.CyreBexDrawHooker(17);
    public static Consumer contextInitializer = new SwitchConsumer(4);
    public static final ValueSupplier bootstrapHelper = new ValueSupplier(7);

    /**
     * Runs around the volume dialog's show method: loads settings before the original call, then
     * styles the dialog only if it still wants to be shown.
     */
    public static Object afterVolumeDialogShow(XposedInterface.Chain chain) {
        bootstrapConfig(chain.getThisObject());
        Object result = chain.proceed();
        Object dialog = chain.getThisObject();
        // A missing or non-boolean field counts as showing, so a renamed field still gets styling
        // rather than none.
        boolean showing = getBooleanField(dialog, "mNeedShowDialog", true);
        if (showing) {
            volumeShown.put(dialog, Boolean.TRUE);
            // Styling errors are logged and swallowed, so the original method's result is always
            // returned and the dialog still opens.
            try {
                applyVolumeDialog(dialog);
            } catch (Throwable throwable) {
                Log.w("FusionStatusBar", "system menu volume appearance failed", throwable);
            }
        }
        return result;
    }

    /**
     * Runs around the power menu's show method; unlike the volume path it styles on every call
     * without checking a show flag.
     */
    public static Object afterPowerMenuShow(XposedInterface.Chain chain) {
        bootstrapConfig(chain.getThisObject());
        Object result = chain.proceed();
        Object dialog = chain.getThisObject();
        powerShown.put(dialog, Boolean.TRUE);
        try {
            applyPowerMenu(dialog);
        } catch (Throwable throwable) {
            Log.w("FusionStatusBar", "system menu power appearance failed", throwable);
        }
        return result;
    }

    /**
     * Blurs one volume column's slider and progress background, and rounds the progress track to
     * the configured radius. When the option is off, it puts back the track's saved outline. A
     * null controller, or one whose isNeedShowDialog is false, is left alone.
     */
    public static void applySliderState(Object controller) {
        boolean visible;
        if (controller == null) {
            return;
        }
        boolean needShowDialog = getBooleanField(controller, "isNeedShowDialog", true);
        if (!needShowDialog) {
            return;
        }
        BlurSettings config = settings;
        ModuleOptions options = config.options;
        visible = options.volumeDialog;
        SystemMenuHook.applyBlur(SystemMenuHook.getViewField(controller, "slider"), (boolean)visible, (boolean)true);
        View progressContainer = SystemMenuHook.getViewField(controller, "progressViewBg");
        View progressTrack = SystemMenuHook.getViewField(controller, "progressView");
        SystemMenuHook.applyBlur(progressContainer, (boolean)visible, (boolean)true);
        if (progressTrack != null && progressContainer != null && visible) {
            float density = progressTrack.getResources().getDisplayMetrics().density;
            BlurSettings blurSettings = settings;
            // Radius is the configured dp value times display density, or 0 when rounding is off;
            // e.g. cornerRadius 24 at density 2.75 gives 66 px.
            float progressRadius = blurSettings.roundCorners ? (float)blurSettings.cornerRadius * density : 0.0f;
            SystemMenuHook.applyOutlineRadius(progressTrack, progressContainer, progressRadius);
        } else if (progressTrack != null) {
            OutlineHolder outlineState = (OutlineHolder)outlineStates.remove(progressTrack);
            if (outlineState != null) {
                progressTrack.setOutlineProvider(outlineState.outlineProvider);
                progressTrack.setClipToOutline(outlineState.clipEnabled);
                progressTrack.invalidateOutline();
            }
        }
    }

    /**
     * Styles the power menu. It gathers the slider views, mounts or tears down the extra
     * PowerMenuLayout around a lone slider, then blurs the window and each slider. When that
     * layout is not in use, it also scales the sliders and, for three of them, spreads them apart
     * with margins.
     */
    public static void applyPowerMenu(Object controller) {
        SparseArray result;
        boolean threeColumns;
        int nativeTrackCount;
        boolean enabled;
        Window window;
        Object windowObject;
        Object sliderCollection = SystemMenuHook.getField(controller, "mSliderViews");
        // Copies only View entries, keeping their original SparseArray keys, because the keys
        // later decide which side a slider is pushed to.
        SparseArray sliders = new SparseArray();
        if (sliderCollection instanceof SparseArray) {
            result = (SparseArray)sliderCollection;
            for (int i = 0; i < result.size(); ++i) {
                Object item = result.valueAt(i);
                if (!(item instanceof View)) continue;
                View view = (View)item;
                sliders.put(result.keyAt(i), view);
            }
        }
        View singleSlider = SystemMenuHook.getViewField(controller, "mSliderView");
        // The single-slider field is added under key 0 only if it is not already among the
        // collected views; this replaces any existing key-0 entry.
        if (singleSlider != null && sliders.indexOfValue(singleSlider) < 0) {
            sliders.put(0, singleSlider);
        }
        if (singleSlider == null) {
            singleSlider = (View)sliders.get(0);
        }
        View dialogRoot = SystemMenuHook.getViewField(controller, "mRoot");
        boolean powerEnabled = settings.options.powerMenu;
        for (int i = 0; i < sliders.size(); ++i) {
            View slider = (View)sliders.valueAt(i);
            // Takes a snapshot of each slider's untouched state the first time it is seen, before
            // any scaling below changes it.
            sliderHelpers.computeIfAbsent(slider, new TaggedFunction(27));
        }
        // In extended mode with one slider, first undo any scale this method applied earlier, so
        // the layout anchors to the slider's original size.
        if (singleSlider != null && sliders.size() == 1 && powerEnabled && settings.options.extendedPowerMenu) {
            ViewStateSnapshot state = (ViewStateSnapshot)sliderHelpers.get(singleSlider);
            state.restore(singleSlider);
        }
        nativeTrackCount = sliders.size();
        BlurSettings currentSettings = settings;
        WeakHashMap cache = ShutdownPasswordProbe.shutdownCache;
        // The cache holds WeakReferences, so a layout already collected reads as null and a new
        // one is built.
        Reference cacheKey = (WeakReference)cache.get(controller);
        PowerMenuLayout currentLayout = cacheKey == null ? null : (PowerMenuLayout)cacheKey.get();
        PowerMenuLayout newLayout = null;
        ModuleOptions moduleOptions = currentSettings.options;
        // The extra layout is used only when both options are on, there is exactly one native
        // slider, and the shutdown-password check reports false for this controller.
        boolean shouldMount = moduleOptions.powerMenu && moduleOptions.extendedPowerMenu && nativeTrackCount == 1 && singleSlider != null && !ShutdownPasswordProbe.isShutDownPasswordEnabled(controller, singleSlider);
        // An existing layout is reused only if it still wraps the same slider; otherwise it is
        // torn down and replaced.
        if (shouldMount && (currentLayout == null || currentLayout.anchorView == singleSlider)) {
            newLayout = currentLayout;
        } else {
            // Teardown undoes the mount steps: mark released, run the detach callback, remove
            // every listener and both buttons, then restore the parent's clip flags and the
            // anchor's scale.
            if (currentLayout != null) {
                currentLayout.released = true;
                FrameLayout parent = currentLayout.parentLayout;
                currentLayout.onViewDetachedFromWindow(parent);
                parent.removeOnLayoutChangeListener(currentLayout);
                View anchor = currentLayout.anchorView;
                anchor.removeOnLayoutChangeListener(currentLayout);
                parent.removeOnAttachStateChangeListener(currentLayout);
                parent.removeView(currentLayout.leftButton);
                parent.removeView(currentLayout.rightButton);
                parent.setClipChildren(currentLayout.clipChildren);
                parent.setClipToPadding(currentLayout.clipToPadding);
                anchor.setScaleX(currentLayout.baseScaleX);
                anchor.setScaleY(currentLayout.baseScaleY);
            }
            cache.remove(controller);
        }
        boolean moduleTracks = false;
        if (shouldMount) {
            ViewParent parentValue = singleSlider.getParent();
            if (parentValue instanceof FrameLayout) {
                FrameLayout parent = (FrameLayout)parentValue;
                if (newLayout == null) {
                    PowerMenuLayout mod = new PowerMenuLayout(controller, parent, singleSlider);
                    newLayout = mod;
                    cache.put(controller, new WeakReference<PowerMenuLayout>(mod));
                    // Clipping is turned off so the side buttons and the scaled slider can draw
                    // outside the parent's bounds; the old flags are kept by the layout for
                    // teardown.
                    mod.parentLayout.setClipChildren(false);
                    mod.parentLayout.setClipToPadding(false);
                    mod.parentLayout.addView((View)mod.leftButton, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(1, 1));
                    mod.parentLayout.addView((View)mod.rightButton, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(1, 1));
                    mod.parentLayout.addOnLayoutChangeListener(mod);
                    mod.anchorView.addOnLayoutChangeListener(mod);
                    mod.parentLayout.addOnAttachStateChangeListener(mod);
                    // If the parent is already attached, no attach event will come, so the attach
                    // callback is run by hand.
                    if (mod.parentLayout.isAttachedToWindow()) {
                        mod.onViewAttachedToWindow(mod.parentLayout);
                    }
                }
                // Runs on every call, new or reused layout, so a settings change reaches buttons
                // that are already mounted.
                newLayout.settings = currentSettings;
                newLayout.leftButton.applyTheme(currentSettings.scaled(100));
                newLayout.rightButton.applyTheme(currentSettings.scaled(100));
                newLayout.layoutButtons();
                moduleTracks = true;
            } else {
                Log.w(TAG, "power menu extension unavailable: non-frame slider parent");
            }
        }
        threeColumns = settings.options.extendedPowerMenu;
        String summary = "power=" + powerEnabled + " threeColumns=" + threeColumns + " nativeTracks=" + sliders.size() + " moduleTracks=" + (moduleTracks ? 2 : 0);
        // WeakHashMap.put returns the previous summary, which is null on first sight, so the first
        // call always logs and later calls log only when a value changed.
        if (!summary.equals(lastMenuSummary.put(controller, summary))) {
            Log.i(TAG, "power menu mounted " + summary);
        }
        enabled = globalActionsHooked;
        tracker.record(settings, StatusBarUtils.buildStatus("power_menu", powerEnabled, enabled, powerEnabled, true));
        windowObject = SystemMenuHook.getField(controller, "mWindow");
        if (dialogRoot != null && windowObject instanceof Window) {
            window = (Window)windowObject;
            BlurHelper.applyWindowBlur(dialogRoot, window, settings, powerEnabled);
        }
        for (int i = 0; i < sliders.size(); ++i) {
            float targetWidth;
            Object lp;
            View slider = (View)sliders.valueAt(i);
            ViewStateSnapshot viewTracking = (ViewStateSnapshot)sliderHelpers.get(slider);
            // With the option off, blur is removed and the slider's snapshot, if one was taken, is
            // restored.
            if (!powerEnabled) {
                BlurHelper.removeBlur(slider);
                BlurHelper.setupBlurTree(slider, settings, false);
                if (viewTracking == null) continue;
                viewTracking.restore(slider);
                continue;
            }
            if (viewTracking == null) {
                ViewStateSnapshot newTracking = new ViewStateSnapshot(slider);
                viewTracking = newTracking;
                sliderHelpers.put(slider, (ViewStateSnapshot)newTracking);
            }
            BlurHelper.applyBlur(slider, settings, true, true);
            BlurHelper.setupBlurTree(slider, settings.scaled(100), true);
            // When the extra layout is active it positions the slider itself, so the scaling and
            // margin work below is skipped.
            if (moduleTracks) continue;
            int logicalIndex = sliders.keyAt(i);
            int count = sliders.size();
            BlurSettings powerBlur = settings;
            // Scale starts at the configured percent and is then capped. Example: percent 120
            // gives 1.2. With dialog height 2400, 160 dp at density 2.75 being 440, and slider
            // height 1200, the height cap is (2400−440)/1200 ≈ 1.63, so 1.2 stays. For three
            // sliders with width 300 and dialog width 1080, the width cap is (1080−132)/900 ≈
            // 1.05, which wins.
            float targetScale = (float)powerBlur.scalePercent / 100.0f;
            // Layout params are preferred over measured size, so the sizes used here can be
            // unmeasured values such as MATCH_PARENT; those are negative and skip the caps.
            int sliderWidth = slider.getLayoutParams() == null ? slider.getWidth() : slider.getLayoutParams().width;
            int sliderHeight = slider.getLayoutParams() == null ? slider.getHeight() : slider.getLayoutParams().height;
            // Before the dialog root is laid out its size is 0, so the screen size is used
            // instead.
            int dialogWidth = dialogRoot == null || dialogRoot.getWidth() <= 0 ? slider.getResources().getDisplayMetrics().widthPixels : dialogRoot.getWidth();
            int dialogHeight = dialogRoot == null || dialogRoot.getHeight() <= 0 ? slider.getResources().getDisplayMetrics().heightPixels : dialogRoot.getHeight();
            if (sliderWidth > 0 && sliderHeight > 0) {
                // Each cap has a floor of 0.5, so a small dialog can never shrink the slider below
                // half of its snapshot scale.
                float heightAllowance = Math.max(0.5f, (float)(dialogHeight - SystemMenuHook.dpToPx(160, slider.getContext())) / (float)sliderHeight);
                targetScale = Math.min(targetScale, heightAllowance);
                if (count == 3) {
                    targetWidth = Math.max(0.5f, (float)(dialogWidth - SystemMenuHook.dpToPx(48, slider.getContext())) / ((float)sliderWidth * 3.0f));
                    targetScale = Math.min(targetScale, targetWidth);
                }
            }
            // Scale is applied on top of the snapshot scale, not the current scale, so repeated
            // calls do not compound.
            slider.setScaleX(viewTracking.scaleX * targetScale);
            slider.setScaleY(viewTracking.scaleY * targetScale);
            if (count != 3 || sliderWidth <= 0 || !((lp = slider.getLayoutParams()) instanceof FrameLayout.LayoutParams)) continue;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)lp;
            float scaledWidth = (float)sliderWidth * targetScale;
            // Margins spread three sliders sideways. Continuing the example, scaled width ≈ 316
            // and gap (columnGap 8 + 20) dp ≈ 77 give an ideal inset of 393. The maximum is
            // round((1080−316)/2) − 33 = 349, so inset is 349, and a slider with a positive key
            // gets a left margin of 698.
            int plainVerticalGap = SystemMenuHook.dpToPx(powerBlur.columnGap + 20, slider.getContext());
            int idealInset = Math.round(scaledWidth + (float)plainVerticalGap);
            int maxInset = Math.max(0, Math.round(((float)dialogWidth - scaledWidth) / 2.0f) - SystemMenuHook.dpToPx(12, slider.getContext()));
            int inset = Math.min(idealInset, maxInset);
            // A positive key pushes right through the left margin, a negative key pushes left
            // through the right margin, and key 0 stays centered with no margins.
            int desiredLeft = logicalIndex > 0 ? inset * 2 : 0;
            int desiredRight = logicalIndex < 0 ? inset * 2 : 0;
            // Unchanged margins skip setLayoutParams, which avoids asking for another layout pass
            // on every call.
            if (layoutParams.leftMargin == desiredLeft && layoutParams.rightMargin == desiredRight) continue;
            layoutParams.leftMargin = desiredLeft;
            layoutParams.rightMargin = desiredRight;
            slider.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        }
    }

    /**
     * Walks a view subtree and blurs views whose resource entry name matches. visited is a
     * one-element counter shared by the whole walk: depth is capped at 8 and the walk stops after
     * 96 views.
     */
    public static void applyBlurRecursive(View target, boolean applyBlur, int depth, int[] visited) {
        if (target == null) {
            return;
        }
        if (depth > 8) {
            return;
        }
        // The counter goes up before the check, so the 97th view and every later one return at
        // once.
        int n = visited[0];
        visited[0] = n + 1;
        if (n >= 96) {
            return;
        }
        String name = "";
        try {
            // Views without an id are skipped; a generated id with no resource entry throws, which
            // is caught and leaves the name empty.
            if (target.getId() != -1) {
                name = target.getResources().getResourceEntryName(target.getId());
            }
        }
        catch (RuntimeException runtimeException) {
            // view has no resource entry name
        }
        // The background gets the false variant of applyBlur, while the timer views get the true
        // variant.
        if ("bg_blur".equals(name)) {
            SystemMenuHook.applyBlur(target, applyBlur, false);
        }
        if ("timer_seekbar".equals(name) || "volume_timer_view".equals(name)) {
            SystemMenuHook.applyBlur(target, applyBlur, true);
        }
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)target;
            for (int i = 0; i < group.getChildCount(); ++i) {
                SystemMenuHook.applyBlurRecursive(group.getChildAt(i), applyBlur, depth + 1, visited);
            }
        }
    }

    /**
     * Styles the volume dialog. It blurs the expanded background, sets up the panel's blur tree
     * and window blur, then styles every column, the temporary column and the ringer layout. A
     * dialog whose mNeedShowDialog is false is skipped.
     */
    public static void applyVolumeDialog(Object controller) {
        if (!SystemMenuHook.getBooleanField(controller, "mNeedShowDialog", true)) {
            return;
        }
        ModuleOptions options = settings.options;
        boolean blurEnabled = options.volumeDialog;
        SystemMenuHook.applyBlur(SystemMenuHook.getViewField(controller, "mExpandBgView"), (boolean)blurEnabled, (boolean)false);
        Object controllerObject = SystemMenuHook.getField(controller, "mVolumePanelDialogController");
        View panelRoot = SystemMenuHook.getViewField(controller, "mVolumePanelView");
        BlurHelper.setupBlurTree(panelRoot, settings, blurEnabled);
        // The window is read from the nested dialog controller; if that controller is missing,
        // getField returns null and window blur is skipped.
        Object windowProperty = SystemMenuHook.getField(controllerObject, "mWindow");
        if (panelRoot != null && windowProperty instanceof Window) {
            BlurHelper.applyWindowBlur(panelRoot, (Window)windowProperty, settings, blurEnabled);
        }
        View volumeView = SystemMenuHook.getViewField(controller, "mVolumeView");
        // If the volume view sits under a different root from the panel, that root also gets
        // window blur with the same window.
        if (volumeView != null && volumeView.getRootView() != panelRoot && windowProperty instanceof Window) {
            Window root = (Window)windowProperty;
            BlurHelper.applyWindowBlur(volumeView.getRootView(), root, settings, blurEnabled);
        }
        Object columns = SystemMenuHook.getField(controller, "mColumns");
        if (columns instanceof Iterable) {
            for (Object column : (Iterable)columns) {
                applySliderState(column);
            }
        }
        applySliderState(SystemMenuHook.getField(controller, "mTempColumn"));
        View ringer = SystemMenuHook.getViewField(controller, "mRingerModeLayout");
        // A fresh counter per call, so the 96-view limit applies to the ringer subtree only.
        int[] visited = new int[1];
        applyBlurRecursive(ringer, blurEnabled, 0, visited);
        tracker.record(settings, StatusBarUtils.buildStatus("volume_dialog", blurEnabled, volumePanelHooked, blurEnabled, true));
    }

    /**
     * Returns the field only when it holds a Boolean. A missing field, null target or any
     * Exception gives the fallback, while Errors thrown by the reflective read still propagate.
     */
    public static boolean getBooleanField(Object target, String name, boolean fallback) {
        try {
            Object value = SystemMenuHook.getField(target, name);
            if (value instanceof Boolean) {
                Boolean bool = (Boolean)value;
                return bool;
            }
        }
        catch (Exception exception) {
            // fall back to the default value
        }
        return fallback;
    }

    /**
     * Resolves a Context from the hooked object and hands it to contextInitializer; failures are
     * logged so the hooked method still runs.
     */
    public static void bootstrapConfig(Object contextHolder) {
        try {
            Context context = SystemMenuHook.resolveContext(contextHolder);
            if (context != null) {
                contextInitializer.accept(context);
                BlurSettings loaded = settings;
                if (loaded != null) {
                    settings = loaded;
                }
            }
        }
        catch (Throwable throwable) {
            Log.w(TAG, "system menu config bootstrap failed", throwable);
        }
    }

    /**
     * Caps a volume column height at 142 dp when the volume dialog and compact options are on and
     * the column is a volume column that is not narrow. Example: at density 2.75 the cap is
     * round(390.5) = 391, so 450 becomes 391 and 300 stays. A null context or non-positive base is
     * returned as is.
     */
    public static int clampColumnHeight(int base, Context context, boolean volumeColumn, boolean narrowMetric, BlurSettings blurSettings) {
        ModuleOptions options = blurSettings.options;
        if (!options.volumeDialog || !options.compactVolume || !volumeColumn || narrowMetric) {
            return base;
        }
        if (context == null || base <= 0) {
            return base;
        }
        int maxHeight = SystemMenuHook.dpToPx(142, context);
        if (base > maxHeight) {
            base = Math.min((int)base, (int)maxHeight);
        }
        return base;
    }

    /**
     * Shrinks the total height by as much as one column was shortened. The column height comes
     * from the first package that defines miui_volume_column_height, else 172 dp. Example: 473
     * clamped to 391 cuts 82, so 600 becomes 518. The result never drops below 1.
     */
    public static int adjustColumnHeight(int centralized, Context context, boolean volumeColumn, boolean narrowMetric) {
        if (!settings.options.volumeDialog || !settings.options.compactVolume || !volumeColumn || narrowMetric) {
            return centralized;
        }
        int columnHeight = SystemMenuHook.dpToPx(172, context);
        String[] packages = new String[]{context.getPackageName(), "miui.systemui.plugin", "com.android.systemui"};
        for (String packageName : packages) {
            int resId = context.getResources().getIdentifier("miui_volume_column_height", "dimen", packageName);
            if (resId == 0) continue;
            columnHeight = context.getResources().getDimensionPixelSize(resId);
            break;
        }
        int clamped = SystemMenuHook.clampColumnHeight(columnHeight, context, true, false, settings);
        int reduction = Math.max(0, columnHeight - clamped);
        centralized = Math.max(1, centralized - reduction);
        return centralized;
    }

    /**
     * Tries, in order, the object itself, a View's context, the two system UI context fields, then
     * mContext; returns null if none holds a Context.
     */
    public static Context resolveContext(Object contextHolder) {
        Context context;
        if (contextHolder instanceof Context) {
            return (Context)contextHolder;
        }
        if (contextHolder instanceof View) {
            return ((View)contextHolder).getContext();
        }
        for (String fieldName : new String[]{"mSystemUIContext", "mSysUIContext"}) {
            Object value = SystemMenuHook.getField(contextHolder, fieldName);
            if (!(value instanceof Context)) continue;
            context = (Context)value;
            return context;
        }
        Object value = SystemMenuHook.getField(contextHolder, "mContext");
        if (value instanceof Context) {
            context = (Context)value;
            return context;
        }
        return null;
    }

    /**
     * Rounds density × dp to the nearest pixel, e.g. 48 dp at density 2.75 is 132 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * A null target or a field that cannot be found gives null. Any failure while reading is
     * rethrown unchanged, not wrapped, so callers see the original exception type.
     */
    public static Object getField(Object target, String name) {
        try {
            if (target == null) {
                return null;
            }
            Field field = ReflectUtils.findField(target.getClass(), name);
            if (field == null) {
                return null;
            }
            return field.get(target);
        }
        catch (Throwable throwable) {
            throw SystemMenuHook.<RuntimeException>rethrow(throwable);
        }
    }

    public static View getViewField(Object target, String name) {
        Object value = SystemMenuHook.getField(target, name);
        if (value instanceof View) {
            View view = (View)value;
            return view;
        }
        return null;
    }

    /**
     * Returns 1 when the method was hooked and 0 otherwise, so hookAll can sum the results. The
     * class is loaded without running its static initializer. A missing class or method gives 0
     * quietly, and any other failure is logged first.
     */
    public static int hookMethod(ClassLoader classLoader, HookFactory hookFactory, String className, String methodName, Class[] parameterTypes, XposedInterface.Hooker hooker) {
        Class clazz;
        try {
            clazz = Class.forName(className, false, classLoader);
        }
        catch (Throwable throwable) {
            return 0;
        }
        try {
            // getDeclaredMethod only finds methods declared on this exact class with these exact
            // parameter types, not inherited ones.
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            String hookName = "system-menu-" + className + "#" + methodName + "/" + parameterTypes.length;
            return ControlCenterHooks.hookDeclared(hookName, method, hooker) ? 1 : 0;
        }
        catch (NoSuchMethodException noSuchMethodException) {
            return 0;
        }
        catch (Throwable throwable) {
            Log.w(TAG, "system menu hook unavailable " + className + "#" + methodName, throwable);
            return 0;
        }
    }

    /**
     * Installs the holder's outline provider on target, with clipping on, using outlineOwner and
     * the given value, which is kept non-negative. The first call saves the view's own provider
     * and clip flag for later restoring. Later calls refresh the saved pair if something else has
     * since replaced the provider.
     */
    public static void applyOutlineRadius(View target, View outlineOwner, float elevation) {
        OutlineHolder holder = (OutlineHolder)outlineStates.get(target);
        if (holder == null) {
            holder = new OutlineHolder(target.getOutlineProvider(), target.getClipToOutline());
            outlineStates.put(target, holder);
        } else if (target.getOutlineProvider() != holder.outlineUpdater) {
            ViewOutlineProvider currentProvider = target.getOutlineProvider();
            boolean currentClip = target.getClipToOutline();
            holder.outlineProvider = currentProvider;
            holder.clipEnabled = currentClip;
        }
        holder.outlineOwner = new WeakReference<View>(outlineOwner);
        holder.elevation = Math.max(0.0f, elevation);
        target.setOutlineProvider(holder.outlineUpdater);
        target.setClipToOutline(true);
        target.invalidateOutline();
    }

    /**
     * Registers every target hook and returns how many went in; each target that is absent is just
     * not counted. contextInitializer is stored even when the class loader is null.
     */
    public static int hookAll(ClassLoader cl, HookFactory dispatcher, Consumer contexts) {
        boolean volumeHooked;
        int hooks = 0;
        contextInitializer = contexts;
        if (cl == null) {
            return 0;
        }
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, GLOBAL_ACTION_UTIL_CLASS, "isExtendedPowerMenu", new Class[]{Context.class}, new MiuiHookDispatcher(16));
        for (String methodName : new String[]{"initViews", "showDialog", "showSliderViews"}) {
            hooks += SystemMenuHook.hookMethod(cl, dispatcher, GLOBAL_ACTION_DIALOG_CLASS, methodName, new Class[0], new MiuiHookDispatcher(10));
        }
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, GLOBAL_ACTION_DIALOG_CLASS, "initDialog", new Class[0], new MiuiHookDispatcher(11));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, GLOBAL_ACTION_DIALOG_CLASS, "onConfigChanged", new Class[]{Configuration.class}, new MiuiHookDispatcher(11));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, SLIDER_VIEW_CLASS, "onDraw", new Class[]{Canvas.class}, new MiuiHookDispatcher(12));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, GLOBAL_ACTION_DIALOG_CLASS, "action", new Class[]{Integer.TYPE, Boolean.TYPE}, new MiuiHookDispatcher(13));
        for (String methodName : new String[]{"initPanelView", "updateVolumePanelSize"}) {
            hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_CONTROLLER_CLASS, methodName, new Class[0], new MiuiHookDispatcher(14));
        }
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_CONTROLLER_CLASS, "showH", new Class[]{Integer.TYPE}, new MiuiHookDispatcher(14));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_CONTROLLER_CLASS, "updateExpandedH", new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, new MiuiHookDispatcher(14));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_RES_CLASS, "getHeight", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, new MiuiHookDispatcher(15));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_DIALOG_RES_CLASS, "getHeight", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, new MiuiHookDispatcher(17));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_DIALOG_RES_CLASS, "getShadowHeight", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, new MiuiHookDispatcher(18));
        for (String methodName : new String[]{"setSliderResource", "setSliderBlendColor"}) {
            hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_COLUMN_CLASS, methodName, new Class[]{Boolean.TYPE}, new MiuiHookDispatcher(19));
        }
        for (String methodName : new String[]{"setRoundRect", "setRoundRectTimerProgressHorizontal", "setRoundRectTimerProgressVertical"}) {
            hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_SEEKBAR_PROGRESS_CLASS, methodName, new Class[]{Integer.TYPE}, new MiuiHookDispatcher(20));
        }
        for (String methodName : new String[]{"updateExpandBgState", "updateExpandBgSize"}) {
            hooks += SystemMenuHook.hookMethod(cl, dispatcher, VOLUME_MOTION_CLASS, methodName, new Class[0], new MiuiHookDispatcher(21));
        }
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, RINGER_BUTTON_HELPER_CLASS, "updateState", new Class[0], new MiuiHookDispatcher(22));
        hooks += SystemMenuHook.hookMethod(cl, dispatcher, TIMER_ITEM_CLASS, "updateTimerSeekbar", new Class[0], new MiuiHookDispatcher(9));
        Class dialog = null;
        try {
            dialog = Class.forName(GLOBAL_ACTION_DIALOG_CLASS, false, cl);
        }
        catch (Throwable throwable) {
            // class not present in this SystemUI build
        }
        // The volume flag is sticky: once true it stays true. Otherwise it becomes true only if
        // some hook went in and the volume controller class loads.
        globalActionsHooked = hooks > 0 && dialog != null;
        volumeHooked = volumePanelHooked;
        if (!volumeHooked && hooks > 0) {
            Class controllerClass = null;
            try {
                controllerClass = Class.forName(VOLUME_CONTROLLER_CLASS, false, cl);
            }
            catch (Throwable throwable) {
                // class not present in this SystemUI build
            }
            volumeHooked = controllerClass != null;
        }
        volumePanelHooked = volumeHooked;
        if (dialog != null) {
            // Logs which slider fields this dialog class declares, showing whether the one-slider
            // or array form of the power menu is present.
            boolean singleSlider = ReflectUtils.findField(dialog, "mSliderView") != null;
            boolean sliderCollection = ReflectUtils.findField(dialog, "mSliderViews") != null;
            Log.i(TAG, "power menu capability singleton=" + singleSlider + " array=" + sliderCollection + " moduleSideTracks=" + true);
        }
        return hooks;
    }

    /**
     * Runs an action and logs any Throwable as "system menu <message> failed" instead of letting
     * it escape.
     */
    public static void safeRun(Action action, String failureMessage) {
        try {
            action.run();
        }
        catch (Throwable throwable) {
            Log.w(TAG, "system menu " + failureMessage + " failed", throwable);
        }
    }

    /**
     * With enabled false, blur is removed and the view leaves blurViews. Otherwise
     * BlurHelper.applyBlur is called with onTransparent as its last argument and the view joins
     * the set. A null view is ignored.
     */
    public static void applyBlur(View target, boolean enabled, boolean onTransparent) {
        if (target == null) {
            return;
        }
        if (!enabled) {
            BlurHelper.removeBlur(target);
            blurViews.remove(target);
            return;
        }
        if (onTransparent) {
            BlurHelper.applyBlur(target, settings, true, true);
        } else {
            BlurHelper.applyBlur(target, settings, true, false);
        }
        blurViews.add(target);
    }

    public static View getViewFieldOrNull(Object target, String name) {
        return getViewField(target, name);
    }

    /**
     * Throws the given throwable as it is. The unchecked generic cast is erased at runtime, so
     * checked exceptions pass through without being declared or wrapped, and the returned type
     * only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
