/*
 * Blurs SystemUI notification row backgrounds and tints their text to match. install looks up as
 * many as four SystemUI classes by name, hooks every declared method with each listed name, and
 * records in hooksInstalled whether any hook took. updateSurfaceSafely and updateBounds pass the
 * view's context to contextConsumer and read the current EditorState from surfaceSupplier.
 * updateSurface then finds the row's background view, runs BlurHelper.applyBlur, wraps the result
 * in a ClipWrapperDrawable, tints text through applyBackgroundTint and reports status. State is
 * shared in weak maps from row to background, background to IconCacheEntry and background to
 * Drawable, so collected views drop out of them.
 */
package app.hook;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class NotificationSurfaceHook {
    /**
     * Maps each row to the background view found for it on the last pass. updateSurface compares
     * the old value with the new one to clear blur left on a background the row no longer uses.
     */
    public static final WeakHashMap<View, WeakReference<View>> backgroundViews = new WeakHashMap<>();
    /**
     * install replaces this default. It receives the row's context before each surface update.
     */
    public static Consumer contextConsumer = new ActionConsumer(2);
    /**
     * True once install has hooked at least one method, and every status report carries it.
     */
    public static volatile boolean hooksInstalled;
    /**
     * Maps a background view to its entry. An entry is kept only while blur is applied, so a
     * missing entry means there is nothing to undo unless a wrapper drawable is still set.
     */
    public static final WeakHashMap<View, WeakReference<IconCacheEntry>> stateByView = new WeakHashMap<>();
    /**
     * Only read in this class. applyBackgroundTint goes on only while the cached drawable is still
     * the background's mBackground field.
     */
    public static final WeakHashMap<View, WeakReference<Drawable>> drawableByView = new WeakHashMap<>();
    /**
     * Supplies the current EditorState. install replaces it, and it is read again on each update.
     */
    public static Supplier surfaceSupplier = new HookTarget(3);
    public static volatile h1.d_2 reporter = new h1.d_2(15);

    /**
     * A null state makes this a no-op. Each setBackground call here may re-enter this method for
     * the same row. After each such step the method stops if the background's entry or its
     * generation has changed, which leaves the newer call in charge.
     */
    public static void updateSurface(View view, EditorState state) {
        IconCacheEntry previousState;
        if (state == null) {
            return;
        }
        BlurParams params = state.config;
        View findBackgroundView = findBackgroundView(view);
        WeakHashMap<View, WeakReference<View>> map = backgroundViews;
        // Both put and remove return the previous mapping, which is the background used on the
        // last pass, or null.
        WeakReference<View> previous = findBackgroundView == null ? map.remove(view) : map.put(view, new WeakReference<>(findBackgroundView));
        View previousBackground = previous == null ? null : (View) previous.get();
        if (previousBackground != null && previousBackground != findBackgroundView) {
            previousState = getState(previousBackground);
        } else {
            previousState = null;
        }
        // The old background's overlay is cleared only when its entry still belongs to this row,
        // so a background now owned by another row is left alone.
        if (previousState != null && previousState.viewRef.get() == view) {
            BlurHelper.setBlurOverlay(previousBackground, null, null);
        }
        if (findBackgroundView == null) {
            NotificationTextHelper.clearPendingColors(view);
            return;
        }
        boolean headsUp = isHeadsUp(view);
        // A heads-up row follows visibility.headsUp, and any other row follows
        // visibility.notification.
        boolean enabled = headsUp ? params.visibility.headsUp : params.visibility.notification;
        IconCacheEntry entry = getState(findBackgroundView);
        // Disabled with no entry and no wrapper installed means there is nothing to undo, so only
        // the pending text colors are dropped.
        if (!enabled && entry == null && !(findBackgroundView.getBackground() instanceof ClipWrapperDrawable)) {
            NotificationTextHelper.clearPendingColors(view);
            return;
        }
        WeakHashMap<View, WeakReference<IconCacheEntry>> map2 = stateByView;
        if (entry == null) {
            entry = new IconCacheEntry();
            entry.viewRef = new WeakReference<>(view);
            // A wrapper still installed from an earlier entry is taken over, so it can be unwrapped.
            if (findBackgroundView.getBackground() instanceof ClipWrapperDrawable) {
                entry.tintedBackground = (ClipWrapperDrawable) findBackgroundView.getBackground();
                entry.originalBackground = entry.tintedBackground.content;
            }
            map2.put(findBackgroundView, new WeakReference<>(entry));
        }
        // Bumped on every pass so a nested update triggered by setBackground can be detected.
        long generation = entry.generation + 1;
        entry.generation = generation;
        entry.viewRef = new WeakReference<>(view);
        entry.config = params;
        entry.headsUp = headsUp;
        // The wrapper comes off first, so applyBlur sees the real background rather than the
        // wrapper.
        if (findBackgroundView.getBackground() == entry.tintedBackground) {
            findBackgroundView.setBackground(entry.originalBackground);
            if (getState(findBackgroundView) != entry || entry.generation != generation) {
                return;
            }
        }
        BlurHelper.applyBlur(findBackgroundView, params, enabled, false, true);
        if (getState(findBackgroundView) != entry || entry.generation != generation) {
            return;
        }
        // Counts as applied only when enabled and when BlurHelper now tracks this background.
        entry.applied = enabled && BlurHelper.viewStates.containsKey(findBackgroundView);
        if (entry.applied) {
            // Whatever background applyBlur left becomes the wrapper's content. The wrapper object
            // itself is reused across passes.
            entry.originalBackground = findBackgroundView.getBackground();
            if (entry.originalBackground != null) {
                if (entry.tintedBackground == null) {
                    entry.tintedBackground = new ClipWrapperDrawable(findBackgroundView);
                }
                entry.tintedBackground.content = entry.originalBackground;
                findBackgroundView.setBackground(entry.tintedBackground);
                if (getState(findBackgroundView) != entry || entry.generation != generation) {
                    return;
                }
            } else {
                // With no background drawable there is nothing to wrap, so the blur is treated as
                // not applied.
                entry.applied = false;
            }
        }
        if (!entry.applied) {
            // Dropping the entry makes the next pass start fresh. applyBackgroundTint below
            // receives false, so it clears the tint.
            map2.remove(findBackgroundView);
        }
        applyBackgroundTint(view, findBackgroundView, entry.applied);
        findBackgroundView.invalidate();
        reportSurface(view, state, enabled, findBackgroundView);
    }

    /**
     * Prefers the row's mBackgroundNormal field. Otherwise it checks direct children only,
     * matching either the full SystemUI class name or just the simple name. Returns null when
     * neither finds a view.
     */
    public static View findBackgroundView(View view) {
        Object nativeBackground = getFieldValue(view, "mBackgroundNormal");
        if (nativeBackground instanceof View) {
            return (View) nativeBackground;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getClass().getName().equals("com.android.systemui.statusbar.notification.row.NotificationBackgroundView") || child.getClass().getSimpleName().equals("NotificationBackgroundView")) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Null when no entry was stored or the entry has been collected.
     */
    public static IconCacheEntry getState(View view) {
        WeakReference<IconCacheEntry> weakReference = stateByView.get(view);
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * Null stands for a null object, a missing field, or any reflective or runtime failure.
     * Callers cannot tell these apart from a field that really holds null.
     */
    public static Object getFieldValue(Object obj, String str) {
        if (obj == null) {
            return null;
        }
        try {
            Field findField = ReflectCache.findField(obj.getClass(), str);
            if (findField == null) {
                return null;
            }
            return findField.get(obj);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Hooks every declared overload with the given name and counts those HookBridge reports as
     * hooked. A null class gives 0. The hook key holds the class, name and parameter count, so
     * overloads with equal parameter counts share a key.
     */
    public static int hookMethods(Class<?> cls, String str, h1.d_2 hookHost, XposedInterface.Hooker hooker) {
        if (cls == null) {
            return 0;
        }
        int count = 0;
        for (Method declared : cls.getDeclaredMethods()) {
            Method method = declared;
            if (method.getName().equals(str)) {
                // getDeclaredMethods also returns private methods, which need this before they can
                // be used.
                method.setAccessible(true);
                if (HookBridge.hook("SystemSurface:" + cls.getName() + "#" + str + "/" + method.getParameterCount(), method, hooker)) {
                    count++;
                }
            }
        }
        return count;
    }

    // Returns the number of SystemUI methods that were hooked.
    public static int install(ClassLoader classLoader, h1.d_2 hookHost, HookTarget supplier, ActionConsumer consumer) {
        if (classLoader == null) {
            return 0;
        }
        // Stored before any hooking, so the update paths use the supplier and consumer passed in
        // here.
        surfaceSupplier = supplier;
        contextConsumer = consumer;
        int installed = 0;
        Class<?> expandableNotificationRow = null;
        try {
            // Passing false loads the class without running its static initializers. A missing or
            // unlinkable class leaves null, which hookMethods turns into zero hooks.
            expandableNotificationRow = Class.forName("com.android.systemui.statusbar.notification.row.ExpandableNotificationRow", false, classLoader);
        } catch (ClassNotFoundException | LinkageError ignored) {
        }
        // All of these row methods share one interceptor kind. setActualHeight gets its own kind
        // below.
        for (String rowMethod : new String[]{"onFinishInflate", "onAttachedToWindow", "onLayout", "onNotificationUpdated", "onUiModeChanged", "setHideSensitive", "setChildrenExpanded", "setHeadsUp", "setHeadsUpAnimatingAway", "setPinned", "setPinnedStatus", "updateBackgroundColors", "updateBackgroundTint", "updateBackgroundForGroupState"}) {
            installed += hookMethods(expandableNotificationRow, rowMethod, hookHost, new HookInterceptor2(22));
        }
        installed += hookMethods(expandableNotificationRow, "setActualHeight", hookHost, new HookInterceptor2(23));
        Class<?> notificationContentView = null;
        try {
            notificationContentView = Class.forName("com.android.systemui.statusbar.notification.row.NotificationContentView", false, classLoader);
        } catch (ClassNotFoundException | LinkageError ignored) {
        }
        int installed2 = installed + hookMethods(notificationContentView, "selectLayout", hookHost, new HookInterceptor2(24));
        Class<?> expandableNotificationRowInjector = null;
        try {
            expandableNotificationRowInjector = Class.forName("com.android.systemui.statusbar.notification.row.ExpandableNotificationRowInjector", false, classLoader);
        } catch (ClassNotFoundException | LinkageError ignored) {
        }
        for (String injectionMethod : new String[]{"updateBackground$1", "updateBlurBg", "initBackground"}) {
            installed2 += hookMethods(expandableNotificationRowInjector, injectionMethod, hookHost, new HookInterceptor2(25));
        }
        Class<?> notificationBackgroundView = null;
        try {
            notificationBackgroundView = Class.forName("com.android.systemui.statusbar.notification.row.NotificationBackgroundView", false, classLoader);
        } catch (ClassNotFoundException | LinkageError ignored) {
        }
        int installed3 = installed2 + hookMethods(notificationBackgroundView, "onDraw", hookHost, new HookInterceptor2(26));
        for (String backgroundMethod : new String[]{"setCustomBackground", "setTint", "setRadius"}) {
            // Each of these gets a hooker built with its own method name.
            installed3 += hookMethods(notificationBackgroundView, backgroundMethod, hookHost, new BackgroundMethodHooker(backgroundMethod, 1));
        }
        for (String sizeMethod : new String[]{"setActualHeight", "setActualWidth", "setExpandAnimationRunning", "setExpandAnimationSize", "setClipTopAmount", "setClipBottomAmount"}) {
            installed3 += hookMethods(notificationBackgroundView, sizeMethod, hookHost, new HookInterceptor2(27));
        }
        // The count covers all classes, so one successful hook anywhere is enough.
        hooksInstalled = installed3 > 0;
        return installed3;
    }

    /**
     * Tries the three getters in order and returns true on the first that yields TRUE, so a pinned
     * row counts as heads-up. Failing calls are skipped. After that, any of four boolean fields
     * holding TRUE also counts.
     */
    public static boolean isHeadsUp(View view) {
        for (String methodName : new String[]{"isHeadsUpState", "isHeadsUp", "isPinned"}) {
            try {
                Method method = ReflectCache.findMethod(view.getClass(), methodName, new Class[0], true);
                if (method != null && Boolean.TRUE.equals(method.invoke(view, new Object[0]))) {
                    return true;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        Object headsUp = getFieldValue(view, "mIsHeadsUp");
        Boolean trueValue = Boolean.TRUE;
        return trueValue.equals(headsUp) || trueValue.equals(getFieldValue(view, "mHeadsUp")) || trueValue.equals(getFieldValue(view, "mHeadsupDisappearRunning")) || trueValue.equals(getFieldValue(view, "mHeadsUpAnimatingAway"));
    }

    public static int getIntField(Object obj, String str, int defaultValue) {
        Object value = getFieldValue(obj, str);
        // A missing field or a non-number gives the default. A Long 7 gives 7, and a Long beyond
        // int range is truncated by intValue.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /**
     * Takes a background view. The row stored in its entry wins. Otherwise up to 8 ancestors are
     * checked for one whose background view is this view, and null means none was found within
     * that depth.
     */
    public static View findNotificationRow(View view) {
        IconCacheEntry state = getState(view);
        if (state != null && state.viewRef.get() != null) {
            return (View) state.viewRef.get();
        }
        ViewParent parent = view.getParent();
        View parentView = null;
        if (parent instanceof View) {
            parentView = (View) parent;
        }
        for (int depth = 0; parentView != null && depth < 8; depth++) {
            if (findBackgroundView(parentView) == view) {
                return parentView;
            }
            ViewParent next = parentView.getParent();
            parentView = null;
            if (next instanceof View) {
                parentView = (View) next;
            }
        }
        return null;
    }

    /**
     * Re-tints only when the background still belongs to its entry's row, reusing the stored
     * applied flag. Failures are logged, not thrown.
     */
    public static void refreshContrast(View view) {
        IconCacheEntry state;
        if (view == null) {
            state = null;
        } else {
            state = getState(view);
        }
        View notificationRow;
        if (state == null) {
            notificationRow = null;
        } else {
            notificationRow = (View) state.viewRef.get();
        }
        try {
            if (notificationRow != null && findBackgroundView(notificationRow) == view) {
                applyBackgroundTint(notificationRow, view, state.applied);
            }
        } catch (RuntimeException e) {
            AppLog.logErrorWith("FusionStatusBar", "notification contrast refresh failed", e);
        }
    }

    /**
     * Tinting goes ahead only when all of these hold: blur is enabled, the drawable cached for the
     * background is still its mBackground field, and BlurHelper reports active blur on a visible
     * background whose drawable still matches. In any other case the pending colors are dropped
     * and the overlay is set without a tint.
     */
    public static void applyBackgroundTint(View view, View background, boolean enabled) {
        WeakReference<Drawable> drawableReference;
        if (enabled) {
            drawableReference = drawableByView.get(background);
        } else {
            drawableReference = null;
        }
        Drawable drawable;
        if (drawableReference == null) {
            drawable = null;
        } else {
            drawable = (Drawable) drawableReference.get();
        }
        ShadowStyle tint = null;
        if (drawable == null || getFieldValue(background, "mBackground") != drawable) {
            NotificationTextHelper.clearPendingColors(view);
            BlurHelper.setBlurOverlay(background, drawable, null);
            return;
        }
        ViewBlurState state = (ViewBlurState) BlurHelper.viewStates.get(background);
        // A visibility of 0 is View.VISIBLE.
        if (state == null || !BlurHelper.isBlurActive(state) || background.getVisibility() != 0 || !BlurHelper.isSameDrawable(background.getBackground(), (Drawable) state.backgroundRef.get()) || BlurHelper.resolveBackground(background, state) != drawable) {
            NotificationTextHelper.clearPendingColors(view);
            BlurHelper.setBlurOverlay(background, drawable, null);
            return;
        }
        Class[] noArgs = NotificationTextHelper.NO_ARGS;
        IdentityHashMap texts = new IdentityHashMap<>();
        // getContentView is tried first and getShowingLayout is the fallback. The content counts
        // only if its chain up to the row is visible.
        Object content = NotificationTextHelper.invokeGetter(view, "getContentView");
        if (content == null) {
            content = NotificationTextHelper.invokeGetter(view, "getShowingLayout");
        }
        boolean hasGroupHeader = false;
        View activeContent = null;
        if (content instanceof View) {
            View candidate = (View) content;
            if (NotificationTextHelper.isVisibleChain(candidate, view)) {
                activeContent = candidate;
            }
        }
        NotificationTextHelper.collectWrapperTextViews(texts, activeContent);
        // For a children container, an expanded group adds the texts of its visible header as
        // BODY. A collapsed group adds the texts of its visible children whose own background view
        // is not visible.
        if (activeContent != null && activeContent.getClass().getName().equals("com.android.systemui.statusbar.notification.stack.NotificationChildrenContainer")) {
            Object injector = getFieldValue(activeContent, "mInjector");
            boolean expanded = Boolean.TRUE.equals(getFieldValue(activeContent, "mChildrenExpanded"));
            if (expanded) {
                Object header = getFieldValue(injector, "mMiuiGroupHeader");
                if (header instanceof View) {
                    View groupHeader = (View) header;
                    if (groupHeader.getAlpha() > 0.0f && NotificationTextHelper.isVisibleChain(groupHeader, activeContent)) {
                        NotificationTextHelper.collectNamedField(texts, groupHeader, injector, "mGroupInfo", TextRole.BODY);
                        hasGroupHeader = true;
                    }
                }
            }
            if (!expanded) {
                Object children = NotificationTextHelper.invokeGetter(activeContent, "getAttachedChildren");
                if (children instanceof List) {
                    List<?> rows = (List<?>) children;
                    // Only the first 8 attached children are scanned.
                    for (int index = 0; index < Math.min(rows.size(), 8); index++) {
                        Object row = rows.get(index);
                        if ((row instanceof View) && !(((View) row).getAlpha() <= 0.0f) && NotificationTextHelper.isVisibleChain((View) row, activeContent)) {
                            View childBackground = findBackgroundView((View) row);
                            if (childBackground != null && childBackground.getVisibility() != 0) {
                                Object childContent = NotificationTextHelper.invokeGetter((View) row, "getContentView");
                                if (childContent == null) {
                                    childContent = NotificationTextHelper.invokeGetter((View) row, "getShowingLayout");
                                }
                                View childActive = null;
                                if (childContent instanceof View) {
                                    View childView = (View) childContent;
                                    if (NotificationTextHelper.isVisibleChain(childView, (View) row)) {
                                        childActive = childView;
                                    }
                                }
                                NotificationTextHelper.collectWrapperTextViews(texts, childActive);
                            }
                        }
                    }
                }
            }
        }
        if (texts.isEmpty()) {
            NotificationTextHelper.clearPendingColors(view);
        } else {
            // DAY needs both no visible group header and the check returning 11. A visible header
            // always forces NIGHT.
            if (!hasGroupHeader && a1.a_2.c(11, view.getContext()) == 11) {
                tint = ShadowStyle.DAY;
            } else {
                tint = ShadowStyle.NIGHT;
            }
            // Each row's pending colors live in a map created on first use. That map is filtered
            // against this pass's texts, then each collected text goes to TextColorAdjuster with
            // the chosen style.
            Map pending = (Map) NotificationTextHelper.pendingTextColors.computeIfAbsent(view, new ValueMappingFunction(23));
            pending.entrySet().removeIf(new ActivityFilter(5, texts));
            texts.forEach(new TextColorAdjuster(tint, pending));
        }
        // tint stays null when no texts were found.
        BlurHelper.setBlurOverlay(background, drawable, tint);
    }

    /**
     * Reports one status per surface kind. A failing or null supplier ends the call silently. The
     * loop walks a copy of the weak map's keys and keeps only rows that still have a background
     * view. Because map order is undefined, whichever row of each kind comes last is reported. A
     * kind with no row is reported with both trailing flags false.
     */
    public static void refreshAll() {
        EditorState state;
        try {
            state = (EditorState) surfaceSupplier.get();
        } catch (RuntimeException ignored) {
            return;
        }
        if (state == null) {
            return;
        }
        BlurParams params = state.config;
        View notificationRow = null;
        View headsUpRow = null;
        for (View row : new ArrayList<>(backgroundViews.keySet())) {
            if (row != null && findBackgroundView(row) != null) {
                if (isHeadsUp(row)) {
                    headsUpRow = row;
                } else {
                    notificationRow = row;
                }
            }
        }
        boolean notificationEnabled = params.visibility.notification;
        if (notificationRow != null) {
            reportSurface(notificationRow, state, notificationEnabled, findBackgroundView(notificationRow));
        } else {
            reporter.d(state.config, StatusBarUtils.buildStatus("notification_surface", notificationEnabled, hooksInstalled, false, false));
        }
        boolean headsUpEnabled = params.visibility.headsUp;
        if (headsUpRow != null) {
            reportSurface(headsUpRow, state, headsUpEnabled, findBackgroundView(headsUpRow));
        } else {
            reporter.d(state.config, StatusBarUtils.buildStatus("heads_up", headsUpEnabled, hooksInstalled, false, false));
        }
    }

    /**
     * Starts from the standard status. When blur is enabled, hooks are installed and sdkLevel is
     * 11, the status is replaced by a degraded one whose reason follows the blur state's observed
     * flag. For example, observed true gives
     * oem_private_hooks_observed_request_observed_availability_unknown_native_fallback, and
     * otherwise both of those words read unknown.
     */
    public static void reportSurface(View view, EditorState state, boolean enabled, View background) {
        String surface = isHeadsUp(view) ? "heads_up" : "notification_surface";
        SurfaceStatus status = StatusBarUtils.buildStatus(surface, enabled, hooksInstalled, BlurHelper.viewStates.containsKey(background), true);
        if (enabled && hooksInstalled && state.config.sdkLevel == 11) {
            ViewBlurState blurState = (ViewBlurState) BlurHelper.viewStates.get(background);
            boolean observed = blurState != null && blurState.observed;
            status = new SurfaceStatus(surface, "degraded", "oem_private_hooks_" + (observed ? "observed" : "unknown") + "_request_" + (observed ? "observed" : "unknown") + "_availability_unknown_native_fallback");
        }
        reporter.d(state.config, status);
    }

    /**
     * Catches Throwable, so a failure during the update is logged instead of escaping into the
     * hooked SystemUI method.
     */
    public static void updateSurfaceSafely(View view) {
        try {
            contextConsumer.accept(view.getContext());
            updateSurface(view, (EditorState) surfaceSupplier.get());
        } catch (Throwable error) {
            AppLog.logErrorWith("FusionStatusBar", "notification surface update failed", error);
        }
    }

    /**
     * Redraws without rebuilding when the stored entry still matches the current row, config and
     * wrapper. In every other case it runs updateSurface.
     */
    public static void updateBounds(View view) {
        try {
            contextConsumer.accept(view.getContext());
            EditorState state = (EditorState) surfaceSupplier.get();
            View background = findBackgroundView(view);
            IconCacheEntry entry = null;
            if (background != null) {
                entry = getState(background);
            }
            WeakReference<View> trackedReference = backgroundViews.get(view);
            boolean headsUp = isHeadsUp(view);
            boolean enabled = false;
            if (state != null) {
                BlurParams params = state.config;
                enabled = headsUp ? params.visibility.headsUp : params.visibility.notification;
            }
            // Only redraw when the existing wrapper is still installed and up to date.
            if (entry != null && entry.applied && enabled && entry.config == state.config && entry.headsUp == headsUp && entry.viewRef.get() == view && trackedReference != null && trackedReference.get() == background) {
                ClipWrapperDrawable wrapper = entry.tintedBackground;
                if (wrapper != null && entry.originalBackground != null && wrapper.content == entry.originalBackground && background.getBackground() == entry.tintedBackground && BlurHelper.viewStates.containsKey(background)) {
                    background.invalidate();
                    return;
                }
            }
            // Any mismatch takes the full path, including replaced wrapper content or a lost
            // BlurHelper state.
            updateSurface(view, state);
        } catch (Throwable error) {
            AppLog.logErrorWith("FusionStatusBar", "notification surface bounds update failed", error);
            // A failure on either path falls back to the guarded full update.
            updateSurfaceSafely(view);
        }
    }
}
