/*
 * Installs hooks on the SystemUI notification row, its injector, the content view and the
 * background view classes through ControlCenterHooks, and counts how many took. For a given row,
 * updateSurface fetches the current NotificationWrapper, and applyHeadsUpState finds the row's
 * background view and chooses between the heads-up and the normal surface setting. It then sets up
 * blur and wraps or unwraps the background in an ExpandClipDrawable, tracking this in a
 * SurfaceState. Three weak-keyed maps link row to background, background to state, and background
 * to heads-up drawable. Results go to sink as status entries.
 */
package app.statusbar;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import app.hook.StatusBarUtils;

import app.defaults.CyreBexDrawHooker;

import util.ColorUtils;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Hooks SystemUI notification rows and their background views to apply the notification surface and
 * heads-up styling, and reports the hook status.
 */
public abstract class NotificationSurfaceHooks {
    /** Notification row to its background view. */
    public static final WeakHashMap viewStates = new WeakHashMap<>();
    /** Background view to its {@link SurfaceState}. */
    public static final WeakHashMap backgroundStates = new WeakHashMap<>();
    /**
     * Returns the current NotificationWrapper. installHooks replaces it.
     */
    public static Supplier stateSupplier = new ValueSupplier(3);
    /**
     * Receives the row's context before each surface update. installHooks replaces it.
     */
    public static Consumer stateConsumer = new SwitchConsumer(2);
    /**
     * Receives status reports. It is volatile so a sink swapped by installHooks is seen by later
     * reads.
     */
    public static volatile CyreBexDrawHooker sink = new CyreBexDrawHooker(15);
    /** Background view to the transparent heads-up drawable set as its custom background (HookInterceptor3 mode 3). */
    public static final WeakHashMap headsUpBackgrounds = new WeakHashMap<>();
    /**
     * Set by installHooks to true once at least one hook was placed, and included in every status
     * report.
     */
    public static volatile boolean enabled = false;

    /**
     * A null classLoader returns 0 before the shared supplier, consumer and sink are replaced.
     * Each class is looked up without initialization, and a missing class stays null so
     * hookMethods returns 0 for it. The result is the total number of hooks placed.
     */
    public static int installHooks(ClassLoader classLoader, CyreBexDrawHooker sink, ValueSupplier stateSupplier, SwitchConsumer stateConsumer) {
        if (classLoader == null) {
            return 0;
        }

        NotificationSurfaceHooks.stateSupplier = stateSupplier;
        NotificationSurfaceHooks.stateConsumer = stateConsumer;
        NotificationSurfaceHooks.sink = sink;

        Class backgroundClass = null;
        Class rowClass = null;
        try {
            rowClass = Class.forName("com.android.systemui.statusbar.notification.row.ExpandableNotificationRow", false, classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
        }
        // Each of these row methods gets FeatureHooker(22). The loop bounds are written as
        // literals and must match the array lengths if names change.
        String[] rowMethods = new String[]{"onFinishInflate", "onAttachedToWindow", "onLayout", "setHeadsUp", "setHeadsUpAnimatingAway", "setPinned", "setPinnedStatus", "updateBackgroundColors", "updateBackgroundTint", "updateBackgroundForGroupState", "setActualHeight", "onNotificationUpdated", "onUiModeChanged", "setHideSensitive", "setChildrenExpanded"};
        int count = 0;
        for (int i = 0; i < 15; ++i) {
            count += hookMethods(rowClass, rowMethods[i], sink, new FeatureHooker(22));
        }

        Class injectorClass = null;
        try {
            injectorClass = Class.forName("com.android.systemui.statusbar.notification.row.ExpandableNotificationRowInjector", false, classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
        }
        String[] injectorMethods = new String[]{"updateBackground$1", "updateBlurBg", "initBackground"};
        for (int i = 0; i < 3; ++i) {
            count += hookMethods(injectorClass, injectorMethods[i], sink, new FeatureHooker(23));
        }

        try {
            backgroundClass = Class.forName("com.android.systemui.statusbar.notification.row.NotificationBackgroundView", false, classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
        }
        Class contentClass = null;
        try {
            contentClass = Class.forName("com.android.systemui.statusbar.notification.row.NotificationContentView", false, classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
        }
        // On the content view, only selectLayout is hooked.
        count += hookMethods(contentClass, "selectLayout", sink, new FeatureHooker(29));
        count = hookMethods(backgroundClass, "onDraw", sink, new FeatureHooker(24)) + count;
        String[] drawMethods = new String[]{"setCustomBackground", "setTint", "setRadius", "setActualHeight", "setActualWidth", "setExpandAnimationRunning", "setExpandAnimationSize", "setClipTopAmount", "setClipBottomAmount"};
        for (int i = 0; i < 9; ++i) {
            // setCustomBackground, at index 0, gets a HookInterceptor3 bound to its own name. The
            // other eight methods share FeatureHooker(25).
            count += hookMethods(backgroundClass, drawMethods[i], sink, i == 0 ? new HookInterceptor3(drawMethods[i], 3) : new FeatureHooker(25));
        }

        enabled = count > 0;
        return count;
    }

    /** Hooks every declared method of the given name and returns how many hooks were installed. */
    public static int hookMethods(Class clazz, String methodName, CyreBexDrawHooker sink, XposedInterface.Hooker hooker) {
        if (clazz == null) {
            return 0;
        }
        int count = 0;
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                // Access is opened on each matching method before it is hooked.
                method.setAccessible(true);
                // The key has the form class#method/parameterCount, for example
                // ...NotificationBackgroundView#setTint/1, prefixed with SystemSurface:.
                String signature = clazz.getName() + "#" + methodName + "/" + method.getParameterCount();
                // A method counts only when hookMethod reports success.
                if (ControlCenterHooks.hookMethod("SystemSurface:" + signature, method, hooker)) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * The context goes to stateConsumer before the wrapper is read. Any Throwable is logged here,
     * so a failure never leaves this method.
     */
    public static void updateSurface(View target) {
        try {
            stateConsumer.accept(target.getContext());
            applyHeadsUpState(target, (NotificationWrapper) stateSupplier.get());
        } catch (Throwable e) {
            Log.w("FusionStatusBar", "notification surface update failed", e);
        }
    }

    /**
     * Does nothing for a null wrapper or when no background view is found. Otherwise it records
     * the row-to-background link.
     */
    public static void applyHeadsUpState(View row, NotificationWrapper wrapper) {
        if (wrapper != null) {
            View background = findBackgroundView(row);
            if (background != null) {
                viewStates.put(row, new WeakReference<>(background));
                String[] headsUpMethods = new String[]{"isHeadsUpState", "isHeadsUp", "isPinned"};
                int i = 0;
                boolean active;

                // Heads-up rows follow the heads-up setting, all other rows the notification surface setting.
                while (true) {
                    // The no-arg methods are tried in order, and the first one that returns true
                    // selects the heads-up setting. A missing method or a failed call moves on to
                    // the next. After all three, any of the four boolean fields being true also
                    // selects heads-up; otherwise the notification setting applies. For example,
                    // if isHeadsUp throws and mIsHeadsUp is true, headsUpSurface is used.
                    if (i < 3) {
                        String methodName = headsUpMethods[i];

                        try {
                            Method method = ReflectUtils.findMethodExact(row.getClass(), methodName, new Class[0], true);
                            if (method == null || !Boolean.TRUE.equals(method.invoke(row))) {
                                ++i;
                                continue;
                            }
                        } catch (RuntimeException | ReflectiveOperationException e) {
                            ++i;
                            continue;
                        }
                    } else if (!Boolean.TRUE.equals(getFieldValue(row, "mIsHeadsUp"))
                            && !Boolean.TRUE.equals(getFieldValue(row, "mHeadsUp"))
                            && !Boolean.TRUE.equals(getFieldValue(row, "mHeadsupDisappearRunning"))
                            && !Boolean.TRUE.equals(getFieldValue(row, "mHeadsUpAnimatingAway"))) {
                        active = wrapper.config.options.notificationSurface;
                        break;
                    }

                    active = wrapper.config.options.headsUpSurface;
                    break;
                }

                BlurHelper.setupBlurTree(row, wrapper.config, active);
                SurfaceState state = getSurfaceState(background);
                // An inactive row with no state and no wrapper installed was never wrapped, so there is nothing to undo.
                if (!active && state == null && !(background.getBackground() instanceof ExpandClipDrawable)) {
                    return;
                }
                // A new state adopts an ExpandClipDrawable already set on the view, treating its
                // wrapped drawable as the original.
                if (state == null) {
                    state = new SurfaceState();
                    state.row = new WeakReference<>(row);
                    if (background.getBackground() instanceof ExpandClipDrawable) {
                        state.wrapper = (ExpandClipDrawable) background.getBackground();
                        state.originalBackground = state.wrapper.wrapped;
                    }
                    backgroundStates.put(background, new WeakReference<>(state));
                }
                // The row reference is refreshed on every call, because the state can outlive the
                // row it was created for.
                state.row = new WeakReference<>(row);
                // Restore the original background before it is wrapped again.
                if (background.getBackground() == state.wrapper) {
                    background.setBackground(state.originalBackground);
                }
                // Blur is applied while the view holds its unwrapped background.
                BlurHelper.applyBlur(background, wrapper.config, active, false);
                state.active = active;
                if (active) {
                    // The current background becomes the new original, and the same wrapper is
                    // reused with only its wrapped drawable swapped. A view without a background
                    // cannot be wrapped and stays inactive.
                    if ((state.originalBackground = background.getBackground()) != null) {
                        if (state.wrapper == null) {
                            state.wrapper = new ExpandClipDrawable(background);
                        }
                        ExpandClipDrawable wrapperDrawable = state.wrapper;
                        wrapperDrawable.wrapped = state.originalBackground;
                        background.setBackground(wrapperDrawable);
                    } else {
                        state.active = false;
                    }
                } else {
                    // An inactive background has already been restored above, so its state is
                    // simply dropped.
                    backgroundStates.remove(background);
                }
                background.invalidate();
                // applyBackdrop reads state.active, so it runs only after active has been settled.
                applyBackdrop(background);
                sink.report(wrapper.config, StatusBarUtils.buildStatus("notification_surface", active, enabled, active, true));
            }
        }
    }

    /**
     * Applies the notification settings of wrapper at once: the shade clock settings, and the
     * surface of every row seen so far (on the main thread, where the rows live).
     */
    public static void applySettings(NotificationWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        NotificationClockHooks.refresh(wrapper);
        ArrayList<View> rows = new ArrayList<>();
        // Rows are copied under the map's monitor and processed afterwards, because
        // applyHeadsUpState writes into viewStates and would change the map during iteration.
        synchronized (viewStates) {
            for (Object row : viewStates.keySet()) {
                if (row instanceof View) {
                    rows.add((View) row);
                }
            }
        }
        for (View row : rows) {
            try {
                // A failure on one row is logged, and the remaining rows are still updated.
                applyHeadsUpState(row, wrapper);
            } catch (Throwable e) {
                Log.w("FusionStatusBar", "notification surface update failed", e);
            }
        }
        refreshSurfaces();
    }

    public static void refreshSurfaces() {
        NotificationWrapper wrapper;
        // If the supplier throws, nothing is reported.
        try {
            wrapper = (NotificationWrapper) stateSupplier.get();
        } catch (RuntimeException e) {
            return;
        }

        ModuleOptions surfaces = wrapper.config.options;
        // The notification_surface entry is on when either setting is on. The heads_up entry
        // follows only headsUpSurface, and both count as tracked once any row has been recorded.
        boolean surfaceOn = surfaces.notificationSurface || surfaces.headsUpSurface;
        boolean empty = viewStates.isEmpty();
        boolean tracked = !empty;
        sink.report(wrapper.config, StatusBarUtils.buildStatus("notification_surface", surfaceOn, enabled, !empty && surfaceOn, tracked));
        CyreBexDrawHooker currentSink = sink;
        BlurSettings config = wrapper.config;
        currentSink.report(config, StatusBarUtils.buildStatus("heads_up", config.options.headsUpSurface, enabled, !empty && wrapper.config.options.headsUpSurface, tracked));
    }

    /**
     * The mBackgroundNormal field is tried first. Otherwise only the direct children are checked,
     * matched by full or simple class name, and null is returned when nothing matches.
     */
    public static View findBackgroundView(View row) {
        Object value = getFieldValue(row, "mBackgroundNormal");
        if (value instanceof View) {
            return (View) value;
        } else {
            if (row instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) row;

                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (child.getClass().getName().equals("com.android.systemui.statusbar.notification.row.NotificationBackgroundView") || child.getClass().getSimpleName().equals("NotificationBackgroundView")) {
                        return child;
                    }
                }
            }

            return null;
        }
    }

    /**
     * The row's texts take the colour of the surface's mode (setupBlurTree), but on the transparent
     * heads-up background they sit on whatever is behind it. While an active surface draws that
     * background (material 1, kind 11), the fill of the same mode goes under it; otherwise none.
     */
    public static void applyBackdrop(View background) {
        BlurState blur = BlurHelper.viewStates.get(background);
        RoundRectDrawable surface = blur == null ? null : (RoundRectDrawable) blur.viewRef.get();
        SurfaceState state = getSurfaceState(background);
        WeakReference reference = (WeakReference) headsUpBackgrounds.get(background);
        Object headsUp = reference == null ? null : reference.get();
        if (surface != null) {
            int scrim = state != null && state.active && headsUp != null && surface.icon == headsUp && surface.style.material == 1
                    && surface.style.mode == 11 && getFieldValue(background, "mBackground") == headsUp
                    ? ColorUtils.fillColor(ColorUtils.resolveMaterial(11, background.getContext())) : 0;
            // The drawable is invalidated only when the scrim value changes, so repeated calls
            // with the same state cause no redraw.
            if (surface.scrim != scrim) {
                surface.scrim = scrim;
                surface.invalidateSelf();
            }
        }
    }

    /**
     * Returns null both for an untracked background and for a state that has been collected.
     */
    public static SurfaceState getSurfaceState(View background) {
        WeakReference reference = (WeakReference) backgroundStates.get(background);
        return reference == null ? null : (SurfaceState) reference.get();
    }

    /**
     * A missing field, a null value or a non-number value all return fallback.
     */
    public static int getIntField(View view, String name, int fallback) {
        Object value = getFieldValue(view, name);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    /**
     * A null target, a missing field and a reflective failure all return null, so callers cannot
     * tell a null field value from a missing field.
     */
    public static Object getFieldValue(Object target, String name) {
        if (target == null) {
            return null;
        } else {
            try {
                Field field = ReflectUtils.findField(target.getClass(), name);
                if (field != null) {
                    return field.get(target);
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
            }

            return null;
        }
    }
}
