/*
 * Hooks the system UI's power menu and volume dialog classes and, after each hooked method runs,
 * restyles their views with blur, text style, outline clipping and track scaling according to the
 * current RenderConfig. installHooks registers the interceptors and sets the two ready flags.
 * interceptPowerMenu and interceptVolumeDialog first resolve a Context and pass it to
 * contextInitializer, then proceed with the original call, then apply the appearance. Styling
 * failures are logged rather than propagated. Per-object state sits in static WeakHashMaps keyed
 * by the hooked controllers and views. The volatile settings field is read again on every apply,
 * so a new config takes effect on the next hooked call.
 */
package app.hook;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import host.HookHost;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public abstract class SystemMenuHooks {
    /**
     * Views that setBlur has most recently blurred. The set is backed by a WeakHashMap, so its
     * membership references the views only weakly.
     */
    public static final Set blurredViews;
    public static final Handler mainHandler;
    public static final HookTarget bootstrapper;
    public static final ThreadLocal reentryGuard;
    public static Consumer contextInitializer;
    /**
     * Set by installHooks and reported by applyVolumeDialog as part of the volume dialog status.
     */
    public static volatile boolean volumeDialogReady;
    public static volatile RenderConfig settings;
    /**
     * True once installHooks has seen at least one hook installed and the global actions dialog
     * class load. It is reported with the power menu status.
     */
    public static volatile boolean powerMenuReady;
    public static volatile HookHost tracker;
    /**
     * Marks power menus that have passed through interceptPowerMenu. The only value ever stored is
     * TRUE.
     */
    public static final WeakHashMap powerMenuShown;
    /**
     * The last mount summary string for each power controller. It lets the "power menu mounted"
     * info line be logged only when the summary changes.
     */
    public static final WeakHashMap lastMountedState;
    /**
     * Marks volume controllers whose mNeedShowDialog check passed in interceptVolumeDialog. The
     * only value ever stored is TRUE.
     */
    public static final WeakHashMap volumeDialogShown;
    /**
     * The saved scale state of each power-menu track view, created the first time the view is
     * seen. Scaling multiplies this saved scale, so it does not compound on each apply.
     */
    public static final WeakHashMap trackStates;
    /**
     * The original outline provider and clip flag for each progress view. applyOutlineClip stores
     * them, and applyVolumeColumn restores and removes them when rounding no longer applies.
     */
    public static final WeakHashMap outlineStates;

    static {
        WeakHashMap shownPowerMenus = new WeakHashMap();
        powerMenuShown = shownPowerMenus;
        WeakHashMap weakMountedStates = new WeakHashMap();
        lastMountedState = weakMountedStates;
        WeakHashMap volumeShown = new WeakHashMap();
        volumeDialogShown = volumeShown;
        WeakHashMap weakTracks = new WeakHashMap();
        trackStates = weakTracks;
        WeakHashMap weakOutlines = new WeakHashMap();
        outlineStates = weakOutlines;
        Set weakViewSet = Collections.newSetFromMap(new WeakHashMap());
        blurredViews = weakViewSet;
        mainHandler = new Handler(Looper.getMainLooper());
        ThreadLocal tlsGuard = new ThreadLocal();
        reentryGuard = tlsGuard;
        // Starts from the default config, so an apply that runs before any config has been
        // delivered still reads a non-null settings.
        settings = RenderConfig.createDefault();
        tracker = new HookHost(17);
        contextInitializer = new ActionConsumer(4);
        bootstrapper = new HookTarget(7);
    }

    /**
     * Hook body for the volume controller. It bootstraps the config from the controller's context,
     * then runs the original method; exceptions from proceed propagate unchanged. Only when
     * mNeedShowDialog reads true does it mark the controller and restyle the dialog. A missing or
     * non-Boolean field counts as true. Styling errors are logged, and the original result is
     * returned either way.
     */
    public static Object interceptVolumeDialog(XposedInterface.Chain chain) {
        Object controller = chain.getThisObject();
        bootstrapContext(controller);
        Object result = chain.proceed();
        Object controllerThisObject = chain.getThisObject();
        if (getBooleanField(controllerThisObject, "mNeedShowDialog", true)) {
            volumeDialogShown.put(controllerThisObject, Boolean.TRUE);

            try {
                applyVolumeDialog(controllerThisObject);
            } catch (Throwable t) {
                AppLog.logErrorWith("FusionStatusBar", "system menu volume appearance failed", t);
            }

            return result;
        } else {
            return result;
        }

    }

    /**
     * Same flow as interceptVolumeDialog for the power menu, but with no show-flag check. Every
     * call that returns normally marks the dialog and restyles it.
     */
    public static Object interceptPowerMenu(XposedInterface.Chain chain) {
        Object dialog = chain.getThisObject();
        bootstrapContext(dialog);
        Object result;
        // An exception from the original method is thrown on, so no styling runs after a failed
        // call.
        try {
            result = chain.proceed();
        } catch (Throwable t) {
            throw t;
        }
        Object dialogThisObject = chain.getThisObject();
        powerMenuShown.put(dialogThisObject, Boolean.TRUE);

        try {
            applyPowerMenu(dialogThisObject);
        } catch (Throwable t) {
            AppLog.logErrorWith("FusionStatusBar", "system menu power appearance failed", t);
        }

        return result;
    }

    /**
     * Styles one volume column. Its slider and progress background get text-mode blur. While the
     * volume dialog is enabled, the progress view is clipped to an outline tied to the background
     * view. A null column, or one whose isNeedShowDialog reads false, is left untouched.
     */
    public static void applyVolumeColumn(Object target) {
        if (target != null && getBooleanField(target, "isNeedShowDialog", true)) {
            boolean volumeActive = settings.panel.volumeDialogEnabled;
            View sliderView = getView(target, "slider");
            setBlur(sliderView, volumeActive, true);
            View progressViewBg = getView(target, "progressViewBg");
            View progressView = getView(target, "progressView");
            setBlur(progressViewBg, volumeActive, true);
            if (progressView != null && progressViewBg != null && volumeActive) {
                float density = progressView.getResources().getDisplayMetrics().density;
                // The radius is progressRadius in dp converted by screen density, or 0 when
                // rounding is off. For example, 8 dp at density 2.75 gives 22 px.
                float elevation = settings.roundedProgress ? settings.progressRadius * density : 0.0f;
                applyOutlineClip(progressView, progressViewBg, elevation);
            } else if (progressView != null) {
                // Restore the saved outline state
                OutlineHolder holder = (OutlineHolder) outlineStates.remove(progressView);
                // The entry is removed before the restore, so repeated calls while disabled do
                // nothing after the first one.
                if (holder != null) {
                    progressView.setOutlineProvider(holder.provider);
                    progressView.setClipToOutline(holder.clipToOutline);
                    progressView.invalidateOutline();
                }
            }
        }
    }

    /**
     * Restyles the power menu. It gathers the native slider views, optionally mounts two module
     * side tracks around a lone slider, applies window blur, then blurs and scales each native
     * track. Natively scaled tracks are all sized from one shared config and one root size.
     */
    public static void applyPowerMenu(Object powerController) {
        Object sliderViewsField = getField(powerController, "mSliderViews");
        // Only values that are Views are copied, and each keeps its original key. The keys later
        // decide which margin a side track gets.
        SparseArray trackViews = new SparseArray();
        if (sliderViewsField instanceof SparseArray sliderViewsArray) {

            for (int i = 0; i < sliderViewsArray.size(); i++) {
                Object sliderViewObj = sliderViewsArray.valueAt(i);
                if (sliderViewObj instanceof View sliderView) {
                    int key = sliderViewsArray.keyAt(i);
                    trackViews.put(key, sliderView);
                }
            }
        }

        View singleSliderView = getView(powerController, "mSliderView");
        // The single slider is added under key 0 only if it is not already one of the array's
        // values, so it is never styled twice. It replaces any different view already at key 0.
        if (singleSliderView != null && trackViews.indexOfValue(singleSliderView) < 0) {
            trackViews.put(0, singleSliderView);
        }

        View sliderView = singleSliderView != null ? singleSliderView : (View) trackViews.get(0);
        View mRoot = getView(powerController, "mRoot");

        boolean powerActive = settings.panel.powerMenuEnabled;
        // Captures each track's scale before this method changes anything. The later loop depends
        // on these saved states.
        for (int i = 0; i < trackViews.size(); i++) {
            View track = (View) trackViews.valueAt(i);
            trackStates.computeIfAbsent(track, k -> new TrackScaleState((View) k));
        }

        // With the extension configured and only one native track, the lone slider is reset from
        // its saved state before any side tracks are attached.
        if (sliderView != null && trackViews.size() == 1 && powerActive && settings.panel.threeColumns) {
            TrackScaleState singleTrackState = (TrackScaleState) trackStates.get(sliderView);
            singleTrackState.restore(sliderView);
        }

        int trackCount = trackViews.size();
        RenderConfig currentSettings = settings;
        WeakHashMap contextCache = PowerMenuUtils.contextCache;
        WeakReference contextRef = (WeakReference) contextCache.get(powerController);
        SideTrackController menuContext = contextRef == null ? null : (SideTrackController) contextRef.get();
        PanelState panelState = currentSettings.panel;
        // The extension requires the power menu and three columns enabled, exactly one native
        // track, a non-null slider, and PowerMenuUtils.isPowerMenuLocked returning false.
        boolean shouldExtend = panelState.powerMenuEnabled && panelState.threeColumns && trackCount == 1 && sliderView != null && !PowerMenuUtils.isPowerMenuLocked(powerController, sliderView);
        // A cached controller is kept only if it wraps this same slider. Otherwise it is torn down
        // below and a new one is built.
        boolean activeExtension = shouldExtend && (menuContext == null || menuContext.slider == sliderView);
        // Teardown reverses setup. It marks the controller released and runs its detach handling.
        // It then removes the three listeners and both side tracks, and restores the clip flags
        // and slider scale the controller saved when it was created.
        if (!activeExtension) {
            if (menuContext != null) {
                menuContext.released = true;
                FrameLayout parentLayout = menuContext.container;
                menuContext.onViewDetachedFromWindow(parentLayout);
                parentLayout.removeOnLayoutChangeListener(menuContext);
                View anchorView = menuContext.slider;
                anchorView.removeOnLayoutChangeListener(menuContext);
                parentLayout.removeOnAttachStateChangeListener(menuContext);
                parentLayout.removeView(menuContext.leftTrack);
                parentLayout.removeView(menuContext.rightTrack);
                parentLayout.setClipChildren(menuContext.originalClipChildren);
                parentLayout.setClipToPadding(menuContext.originalClipToPadding);
                anchorView.setScaleX(menuContext.originalScaleX);
                anchorView.setScaleY(menuContext.originalScaleY);
            }

            // The cache entry is dropped even when its weak reference has already been cleared.
            contextCache.remove(powerController);
            menuContext = null;
        }

        boolean panelAttached = false;
        ViewParent parent;
        if (shouldExtend) {
            parent = sliderView.getParent();
            // Side tracks are added as children of the slider's parent, so they need a FrameLayout
            // parent. Otherwise panelAttached stays false and the native scaling path runs.
            if (parent instanceof FrameLayout parentFLayout) {
                if (menuContext == null) {
                    menuContext = new SideTrackController(powerController, parentFLayout, sliderView);
                    contextCache.put(powerController, new WeakReference(menuContext));

                    FrameLayout parentLayout = menuContext.container;
                    // Child clipping and padding clipping are turned off so that child drawing
                    // beyond the container's bounds or padding is not cut off.
                    parentLayout.setClipChildren(false);
                    parentLayout.setClipToPadding(false);
                    parentLayout.addView(menuContext.leftTrack, new FrameLayout.LayoutParams(1, 1));
                    parentLayout.addView(menuContext.rightTrack, new FrameLayout.LayoutParams(1, 1));
                    parentLayout.addOnLayoutChangeListener(menuContext);
                    menuContext.slider.addOnLayoutChangeListener(menuContext);
                    parentLayout.addOnAttachStateChangeListener(menuContext);

                    // A container that is already attached would never fire the attach callback,
                    // so the callback is invoked once directly.
                    if (parentLayout.isAttachedToWindow()) {
                        menuContext.onViewAttachedToWindow(parentLayout);
                    }
                }

                // The config is pushed on every apply, including for a reused controller. Both
                // side tracks receive it through withOpacity(100).
                menuContext.config = currentSettings;
                menuContext.leftTrack.applyConfig(currentSettings.withOpacity(100));
                menuContext.rightTrack.applyConfig(currentSettings.withOpacity(100));
                menuContext.refresh();
                panelAttached = true;
            } else {
                AppLog.logWarn("FusionStatusBar", "power menu extension unavailable: non-frame slider parent");
                panelAttached = false;
            }
        }

        // Summary of what was mounted, for example "power=true threeColumns=true nativeTracks=1
        // moduleTracks=2". It is logged only when it differs from this controller's previous
        // summary, which includes the first time.
        String mountedState = "power="
                + powerActive
                + " threeColumns="
                + settings.panel.threeColumns
                + " nativeTracks="
                + trackViews.size()
                + " moduleTracks="
                + (panelAttached ? 2 : 0);
        String previousMountedState = (String) lastMountedState.put(powerController, mountedState);
        if (!mountedState.equals(previousMountedState)) {
            AppLog.logInfo("power menu mounted " + mountedState);
        }

        tracker.report(settings, StatusBarUtils.buildStatus("power_menu", powerActive, powerMenuReady, powerActive, true));

        Object mWindowObj = getField(powerController, "mWindow");
        // Window blur needs both the root view and a real Window in mWindow. If either is missing,
        // it is skipped.
        if (mRoot != null && mWindowObj instanceof Window mWindow) {
            BlurHelper.applyWindowBlur(mRoot, mWindow, settings, powerActive);
        }

        for (int i = 0; i < trackViews.size(); i++) {
            View trackView = (View) trackViews.valueAt(i);
            TrackScaleState trackState = (TrackScaleState) trackStates.get(trackView);
            // When the power menu is disabled, each track's blur and text style are cleared and
            // its saved scale is restored.
            if (!powerActive) {
                BlurHelper.clearBlur(trackView);
                BlurHelper.applyTextStyle(trackView, settings, false);
                if (trackState != null) {
                    trackState.restore(trackView);
                }
            } else {
                if (trackState == null) {
                    trackState = new TrackScaleState(trackView);
                    trackStates.put(trackView, trackState);
                }

                BlurHelper.applyBlur(trackView, settings, true, true, false);
                BlurHelper.applyTextStyle(trackView, settings.withOpacity(100), true);
                // Native scaling runs only when no side tracks were mounted.
                if (!panelAttached) {
                    int trackIndex = trackViews.keyAt(i);
                    RenderConfig trackSettings = settings;
                    // The scale starts at scalePercent/100. It is capped by a height fit,
                    // (available height − 160 dp) / track height with a floor of 0.5. With three
                    // tracks it is also capped by a width fit, (available width − 48 dp) / (3 ×
                    // track width) with a floor of 0.5. Example with scalePercent 120, a 300×900
                    // px track, a 1080×2400 px root and density 3: the height fit is 1920/900 =
                    // 2.13 and the width fit is 936/900 = 1.04, so the scale is 1.04.
                    float maxWidthScale = trackSettings.scalePercent / 100.0F;
                    // The layout-param size is preferred over the measured size. It can be
                    // negative (MATCH_PARENT or WRAP_CONTENT), and then the fit caps are skipped.
                    int trackWidth = trackView.getLayoutParams() == null ? trackView.getWidth() : trackView.getLayoutParams().width;
                    int trackHeight = trackView.getLayoutParams() == null ? trackView.getHeight() : trackView.getLayoutParams().height;
                    // Falls back to the display size when the root is missing or not yet measured.
                    int availableWidth = mRoot == null || mRoot.getWidth() <= 0 ? trackView.getResources().getDisplayMetrics().widthPixels : mRoot.getWidth();
                    int availableHeight = mRoot == null || mRoot.getHeight() <= 0 ? trackView.getResources().getDisplayMetrics().heightPixels : mRoot.getHeight();
                    if (trackWidth > 0 && trackHeight > 0) {
                        int reservedTextHeight = dpToPx(160, trackView.getContext());
                        float heightScale = Math.max(0.5F, (float) (availableHeight - reservedTextHeight) / trackHeight);
                        maxWidthScale = Math.min(maxWidthScale, heightScale);
                        if (trackCount == 3) {
                            int safeFrameWidth = availableWidth - dpToPx(48, trackView.getContext());
                            float widthScale = Math.max(0.5F, (float) safeFrameWidth / (trackWidth * 3));
                            maxWidthScale = Math.min(maxWidthScale, widthScale);
                        }
                    }

                    // The scale multiplies the saved original scale, so repeated applies give the
                    // same result.
                    trackView.setScaleX(trackState.scaleX * maxWidthScale);
                    trackView.setScaleY(trackState.scaleY * maxWidthScale);
                    if (trackCount == 3 && trackWidth > 0) {
                        ViewGroup.LayoutParams layoutParams = trackView.getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams params) {
                            // Side tracks are shifted away from the centre by a margin on their outer side
                            float scaledTrackWidth = (float) trackWidth * maxWidthScale;
                            int spacing = dpToPx(trackSettings.trackGap + 20, trackView.getContext());
                            int desiredShift = Math.round(scaledTrackWidth + (float) spacing);
                            int leftMargin = params.leftMargin;
                            int rightMargin = params.rightMargin;
                            // The shift is capped at half of the width left beside the scaled
                            // track, minus 12 dp. Continuing the example with trackGap 4 (scaled
                            // width 312 px, spacing 72 px): desired is 384, safe is round(768/2) −
                            // 36 = 348, so the shift is 348.
                            int safeShift = Math.max(0, Math.round(((float) availableWidth - scaledTrackWidth) / 2.0F) - dpToPx(12, trackView.getContext()));
                            int maxShift = Math.min(desiredShift, safeShift);
                            // Positive keys get a left margin of twice the shift, negative keys
                            // get a right margin of twice the shift, and key 0 gets no margins.
                            int nextLeftMargin = trackIndex > 0 ? maxShift * 2 : 0;
                            int nextRightMargin = trackIndex < 0 ? maxShift * 2 : 0;
                            // Layout params are reassigned only when a margin changed, which
                            // avoids a layout request on every apply.
                            if (leftMargin != nextLeftMargin || rightMargin != nextRightMargin) {
                                params.leftMargin = nextLeftMargin;
                                params.rightMargin = nextRightMargin;
                                trackView.setLayoutParams(params);
                            }
                        }
                    }
                }
            }
        }
    }

    // Visits at most 8 levels and 96 views.
    public static void applyBlurRecursive(View view, boolean active, int depth, int[] visited) {
        // visited is a one-element counter shared by the whole walk. It is bumped for every
        // non-null view within the depth limit, including the one that hits the 96 limit.
        if (view != null && depth <= 8 && visited[0]++ < 96) {
            // A view with no id, or whose id lookup throws, keeps the empty name and matches none
            // of the names checked below.
            String idName = "";
            try {
                int id = view.getId();
                if (id != View.NO_ID) {
                    idName = view.getResources().getResourceEntryName(id);
                }
            } catch (RuntimeException ignored) {
            }
            if ("bg_blur".equals(idName)) {
                setBlur(view, active, false);
            }
            // Timer views get text-mode blur, while the bg_blur view above gets blur without text
            // mode.
            if ("timer_seekbar".equals(idName) || "volume_timer_view".equals(idName)) {
                setBlur(view, active, true);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    applyBlurRecursive(group.getChildAt(i), active, depth + 1, visited);
                }
            }
        }
    }

    /**
     * Restyles the whole volume dialog: the expand background, text style, window blurs, every
     * column plus the temporary column, and the ringer layout. It then reports the status. It
     * returns early when mNeedShowDialog reads false.
     */
    public static void applyVolumeDialog(Object mController) {
        if (!getBooleanField(mController, "mNeedShowDialog", true)) {
            return;
        }

        boolean timerActive = settings.panel.volumeDialogEnabled;
        setBlur(getView(mController, "mExpandBgView"), timerActive, false);

        Object mVolumePanelDialogController = getField(mController, "mVolumePanelDialogController");
        View mVolumePanelView = getView(mController, "mVolumePanelView");
        BlurHelper.applyTextStyle(mVolumePanelView, settings, timerActive);

        // mWindow is read from the panel dialog controller, not from mController. A null dialog
        // controller gives null, and both window blurs are then skipped.
        Object mWindowObj = getField(mVolumePanelDialogController, "mWindow");
        if (mVolumePanelView != null && mWindowObj instanceof Window mContainerWindow) {
            BlurHelper.applyWindowBlur(mVolumePanelView, mContainerWindow, settings, timerActive);
        }

        View mVolumeView = getView(mController, "mVolumeView");
        // The volume view's root gets its own window blur, using the same window, only when that
        // root differs from the panel view. This avoids blurring the same root twice.
        if (mVolumeView != null && mVolumeView.getRootView() != mVolumePanelView && mWindowObj instanceof Window mVolumePanelWindow) {
            BlurHelper.applyWindowBlur(mVolumeView.getRootView(), mVolumePanelWindow, settings, timerActive);
        }

        Object columnListObj = getField(mController, "mColumns");
        if (columnListObj instanceof Iterable columns) {

            for (Object c : columns) {
                applyVolumeColumn(c);
            }
        }

        // The temporary column is styled separately. applyVolumeColumn ignores it when it is null.
        applyVolumeColumn(getField(mController, "mTempColumn"));
        // A fresh counter on each call gives each walk its own budget of 96 views.
        applyBlurRecursive(getView(mController, "mRingerModeLayout"), timerActive, 0, new int[1]);
        tracker.report(settings, StatusBarUtils.buildStatus("volume_dialog", timerActive, volumeDialogReady, timerActive, true));
    }

    /**
     * Returns the field's value when it is a Boolean. A null owner, a missing field or a
     * non-Boolean value gives the fallback. Exceptions that getField throws on, checked ones
     * included, also give the fallback.
     */
    public static boolean getBooleanField(Object obj, String name, boolean fallback) {
        try {
            Object value = getField(obj, name);
            return value instanceof Boolean ? (Boolean) value : fallback;
        } catch (Exception e) {
            return fallback;
        }

    }

    /**
     * Resolves a Context from the hooked object and hands it to contextInitializer. If no context
     * is found, nothing happens. Any failure is logged and swallowed, so the hooked call still
     * goes ahead.
     */
    public static void bootstrapContext(Object owner) {
        try {
            Context context = resolveContext(owner);
            if (context != null) {
                contextInitializer.accept(context);
                RenderConfig refreshed = settings;
                if (refreshed != null) {
                    settings = refreshed;
                }
            }
        } catch (Throwable e) {
            AppLog.logErrorWith("FusionStatusBar", "system menu config bootstrap failed", e);
        }
    }

    /**
     * Caps a column height at 142 dp, but only for enabled compact columns in collapsed portrait.
     * Otherwise, or for a null context or a non-positive height, the height is returned unchanged.
     * Example at density 3: 500 px becomes 426 px.
     */
    public static int clampColumnHeight(int naturalHeight, Context context, boolean isPortrait, boolean isExpanded, RenderConfig settings) {
        if (!settings.panel.volumeDialogEnabled || !settings.panel.compactColumns || !isPortrait || isExpanded || context == null || naturalHeight <= 0) {
            return naturalHeight;
        }
        return Math.min(naturalHeight, dpToPx(142, context));

    }

    /**
     * Shrinks a height by the amount that clamping would remove from the system column height.
     * That system height defaults to 172 dp and is replaced by the first column-height dimen found
     * across three packages, tried in order.
     */
    public static int adjustColumnHeight(int naturalHeight, Context context, boolean isPortrait, boolean isExpanded) {
        if (!settings.panel.volumeDialogEnabled || !settings.panel.compactColumns || !isPortrait || isExpanded) {
            return naturalHeight;
        }
        int systemColumnHeight = dpToPx(172, context);
        String[] searchPackages = new String[]{context.getPackageName(), "miui.systemui.plugin", "com.android.systemui"};

        for (String pkg : searchPackages) {
            int resId = context.getResources().getIdentifier("miui_volume_column_height", "dimen", pkg);
            if (resId != 0) {
                systemColumnHeight = context.getResources().getDimensionPixelSize(resId);
                break;
            }
        }
        // Example at density 3 with no dimen found: the system height is 516 and the target is
        // 426, so the padding is 90 and a natural height of 600 becomes 510. The result never
        // drops below 1.
        int currentTarget = clampColumnHeight(systemColumnHeight, context, true, false, settings);
        int systemPadding = Math.max(0, systemColumnHeight - currentTarget);
        return Math.max(1, naturalHeight - systemPadding);
    }

    /**
     * Tries, in order: the object itself, a View's context, the two system-UI context fields, then
     * mContext. It returns null when none of them holds a Context.
     */
    public static Context resolveContext(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }

        for (String name : new String[]{"mSystemUIContext", "mSysUIContext"}) {
            Object value = getField(owner, name);
            if (value instanceof Context) {
                return (Context) value;
            }

        }

        Object fallbackValue = getField(owner, "mContext");
        return fallbackValue instanceof Context ? (Context) fallbackValue : null;
    }

    /**
     * Multiplies dp by density and rounds. For example, 160 dp at density 2.75 is 440 px.
     */
    public static int dpToPx(int value, Context context) {
        return Math.round(context.getResources().getDisplayMetrics().density * (float) value);
    }

    /**
     * Reads a field found through ReflectCache on the object's runtime class. A null owner or an
     * unknown field gives null. Reflection errors, checked ones included, are thrown on unwrapped
     * through rethrow.
     */
    public static Object getField(Object target, String fieldName) {
        try {
            if (target == null) {
                return null;
            } else {
                Field field = ReflectCache.findField(target.getClass(), fieldName);
                return field == null ? null : field.get(target);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns 1 if the method was hooked and 0 otherwise, so callers can sum the results. A class
     * that fails to load or a missing method gives 0 with no log. Other failures are logged.
     */
    public static int hookMethod(ClassLoader classLoader, HookHost host, String className, String methodName, Class[] paramTypes, XposedInterface.Hooker callback) {
        Class targetClass = null;
        try {
            targetClass = Class.forName(className, false, classLoader);
        } catch (Throwable ignored) {
        }

        if (targetClass == null) {
            return 0;
        } else {
            try {
                Method method = targetClass.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                // The label looks like "system-menu-<class>#onDraw/1", where the trailing number
                // is the parameter count.
                String label = "system-menu-" + className + "#" + methodName + "/" + paramTypes.length;
                return HookInstaller.hook(label, method, callback) ? 1 : 0;
            } catch (NoSuchMethodException ignored) {
                return 0;
            } catch (Throwable e) {
                AppLog.logErrorWith("FusionStatusBar", "system menu hook unavailable " + className + "#" + methodName, e);
                return 0;
            }
        }
    }

    /**
     * Saves the view's original outline provider and clip flag the first time, then installs the
     * holder's own provider and turns clipping on. If another provider has since replaced the
     * holder's listener, that newer provider is saved as the original, so a later restore returns
     * to it.
     */
    public static void applyOutlineClip(View view, View bgView, float radius) {
        OutlineHolder holder = (OutlineHolder) outlineStates.get(view);
        if (holder == null) {
            holder = new OutlineHolder(view.getOutlineProvider(), view.getClipToOutline());
            outlineStates.put(view, holder);
        } else if (view.getOutlineProvider() != holder.outlineListener) {
            holder.provider = view.getOutlineProvider();
            holder.clipToOutline = view.getClipToOutline();
        }

        // The background view is held weakly. The radius is stored in the holder's elevation field
        // with a floor of 0.
        holder.outlineRef = new WeakReference(bgView);
        holder.elevation = Math.max(0.0F, radius);
        view.setOutlineProvider(holder.outlineListener);
        view.setClipToOutline(true);
        view.invalidateOutline();
    }

    /**
     * Null views are ignored. text chooses the fourth applyBlur argument. blurredViews is updated
     * to match whether the view is blurred or cleared.
     */
    public static void setBlur(View view, boolean active, boolean text) {
        if (view == null) {
            return;
        }

        if (!active) {
            BlurHelper.clearBlur(view);
            blurredViews.remove(view);
        } else {
            if (text) {
                BlurHelper.applyBlur(view, settings, true, true, false);
            } else {
                BlurHelper.applyBlur(view, settings, true, false, false);
            }

            blurredViews.add(view);
        }
    }

    /**
     * Returns null unless the field holds a View.
     */
    public static View getView(Object owner, String fieldName) {
        Object value = getField(owner, fieldName);
        return value instanceof View ? (View) value : null;
    }

    /**
     * Stores contextProvider first, so it is replaced even when classLoader is null. Returns the
     * total number of hooks installed.
     */
    public static int installHooks(ClassLoader classLoader, HookHost host, Consumer contextProvider) {
        contextInitializer = contextProvider;
        if (classLoader == null) {
            return 0;
        } else {
            int installed = 0;
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.globalactions.Util", "isExtendedPowerMenu", new Class[]{Context.class}, new HookInterceptor4(18));

            for (String methodName : new String[]{"initViews", "showDialog", "showSliderViews"}) {
                installed += hookMethod(classLoader, host, "com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog", methodName, new Class[0], new HookInterceptor4(12));
            }

            installed += hookMethod(classLoader, host, "com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog", "initDialog", new Class[0], new HookInterceptor4(13));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog", "onConfigChanged", new Class[]{Configuration.class}, new HookInterceptor4(13));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.globalactions.SliderView", "onDraw", new Class[]{Canvas.class}, new HookInterceptor4(14));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog", "action", new Class[]{Integer.TYPE, Boolean.TYPE}, new HookInterceptor4(15));

            for (String methodName : new String[]{"initPanelView", "updateVolumePanelSize"}) {
                installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.VolumePanelViewController", methodName, new Class[0], new HookInterceptor4(16));
            }

            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.VolumePanelViewController", "showH", new Class[]{Integer.TYPE}, new HookInterceptor4(16));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.VolumePanelViewController", "updateExpandedH", new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, new HookInterceptor4(16));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.VolumeColumnRes", "getHeight", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, new HookInterceptor4(17));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.MiuiVolumeDialogRes", "getHeight", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, new HookInterceptor4(19));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.MiuiVolumeDialogRes", "getShadowHeight", new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, new HookInterceptor4(20));

            for (String methodName : new String[]{"setSliderResource", "setSliderBlendColor"}) {
                installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.VolumeColumn", methodName, new Class[]{Boolean.TYPE}, new HookInterceptor4(21));
            }

            for (String methodName : new String[]{"setRoundRect", "setRoundRectTimerProgressHorizontal", "setRoundRectTimerProgressVertical"}) {
                installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.MiuiVolumeSeekBarProgressView", methodName, new Class[]{Integer.TYPE}, new HookInterceptor4(22));
            }

            for (String methodName : new String[]{"updateExpandBgState", "updateExpandBgSize"}) {
                installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.MiuiVolumeDialogMotion", methodName, new Class[0], new HookInterceptor4(23));
            }

            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.MiuiRingerModeLayout$RingerButtonHelper", "updateState", new Class[0], new HookInterceptor4(24));
            installed += hookMethod(classLoader, host, "com.android.systemui.miui.volume.TimerItem", "updateTimerSeekbar", new Class[0], new HookInterceptor4(11));
            Class globalActionsDialog = null;
            try {
                globalActionsDialog = Class.forName("com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog", false, classLoader);
            } catch (Throwable ignored) {
            }

            // powerMenuReady needs at least one hook of any kind to have been installed, plus a
            // loadable global actions dialog class.
            boolean powerReady = installed > 0 && globalActionsDialog != null;
            powerMenuReady = powerReady;
            boolean volumeReady = volumeDialogReady;
            // Once volumeDialogReady is true it stays true across calls. Otherwise it is
            // recomputed with the same rule, using the volume panel controller class.
            if (!volumeReady) {
                if (installed > 0) {
                    Class volumePanelViewController = null;
                    try {
                        volumePanelViewController = Class.forName("com.android.systemui.miui.volume.VolumePanelViewController", false, classLoader);
                    } catch (Throwable ignored) {
                    }

                    volumeReady = volumePanelViewController != null;
                } else {
                    volumeReady = false;
                }
            }

            volumeDialogReady = volumeReady;
            // Logs whether the dialog class declares the single-slider field, the slider-array
            // field, or both.
            if (globalActionsDialog != null) {
                boolean hasSingle = ReflectCache.findField(globalActionsDialog, "mSliderView") != null;
                boolean hasMulti = ReflectCache.findField(globalActionsDialog, "mSliderViews") != null;
                AppLog.logInfo("power menu capability singleton=" + hasSingle + " array=" + hasMulti + " moduleSideTracks=true");
            }

            return installed;
        }
    }

    /**
     * Runs the action and logs any Throwable as "system menu <label> failed" instead of
     * propagating it.
     */
    public static void runSafely(Versioned action, String label) {
        try {
            action.run();
        } catch (Throwable throwable) {
            AppLog.logErrorWith("FusionStatusBar", "system menu " + label + " failed", throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write "throw rethrow(e)", and the method never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
