package app.statusbar;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import app.cyrebex.DispatchTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Material (tint and blur) helpers of the control-center hooks. Tracked drawables carry a
 * DrawableTintState; the tint mode is the settings' material mode (1 keeps the drawable's own
 * colours, 2 clears it, 11 follows night mode and any other mode is the light material, as
 * a1.a_2.c resolves it; ConfigWatcher refreshes mode 11 on a night-mode change). While
 * bypassFlag is set on a thread, the hooked setters pass calls through unchanged, so the helpers
 * here can call them.
 */
public final class ViewUtils {
    public static final ThreadLocal<Boolean> bypassFlag = ThreadLocal.withInitial(() -> Boolean.FALSE);
    /** Tracked drawables and their saved look. */
    public static final Map<Drawable, DrawableTintState> drawableStates = Collections.synchronizedMap(new WeakHashMap<>());
    /** Tint calls seen for drawables that are not tracked yet; a new DrawableTintState takes them over. */
    public static final Map<Object, TintState> tintStates = Collections.synchronizedMap(new WeakHashMap<>());
    /** The same map as tintStates. */
    public static final Map<Object, TintState> pendingTints = tintStates;
    /** Text colours the app set on restyled TextViews. */
    public static final Map<TextView, ColorStateList> textTints = Collections.synchronizedMap(new WeakHashMap<>());
    /** Alpha values the app set, before scaling. */
    public static final Map<Object, Float> alphaValues = Collections.synchronizedMap(new WeakHashMap<>());
    /** The config watcher of each root view. */
    public static final Map<View, ConfigWatcher> watchers = Collections.synchronizedMap(new WeakHashMap<>());

    private ViewUtils() {
    }

    // ---- colours ----

    public static final int LIGHT_MATERIAL = 0x99FFFFFF;
    public static final int DARK_MATERIAL = 0x99000000;

    /** The surface colour of a tint mode for view: none when clear, else the light or dark material. */
    public static int resolveColor(View view, int mode) {
        if (mode == 2) {
            return 0;
        }
        return a1.a_2.c(mode, view == null ? null : view.getContext()) == 11 ? DARK_MATERIAL : LIGHT_MATERIAL;
    }

    /** A text colour readable on the surface of a resolved mode; mode 1 keeps the list's own colour. */
    public static int resolveColor(ColorStateList colors, int mode) {
        return mode == 1 ? colors.getDefaultColor() : a1.a_2.b(mode);
    }

    /** The tint mode that applies to view's text, resolved for its night mode. */
    public static int stateFor(View view, BlurSettings settings) {
        if (settings == null || !settings.enabled || settings.mode == 1) {
            return 1;
        }
        return a1.a_2.c(settings.mode, view.getContext());
    }

    /** The text colour the material asks for, or null to keep the app's colour. */
    public static Integer resolveTextColor(TextView view, BlurSettings settings) {
        int mode = stateFor(view, settings);
        return mode == 1 ? null : a1.a_2.b(mode);
    }

    public static ColorStateList applyTintFilter(ColorStateList colors, Integer color) {
        return color == null ? colors : ColorStateList.valueOf(color);
    }

    /** color with its alpha scaled to percent (0..100). */
    public static int withAlphaPercent(int color, int percent) {
        int p = Math.max(0, Math.min(100, percent));
        return (Math.round((color >>> 24) * p / 100.0f) << 24) | (color & 0xFFFFFF);
    }

    /** An alpha percent (0..100) as a 0..255 alpha. */
    public static int toPixels(int percent) {
        return Math.round(Math.max(0, Math.min(100, percent)) * 255 / 100.0f);
    }

    /** color with its alpha multiplied by alpha (0..255). */
    public static int combineAlpha(int color, int alpha) {
        return (((color >>> 24) * Math.max(0, Math.min(255, alpha)) / 255) << 24) | (color & 0xFFFFFF);
    }

    public static float scaleAlpha(float alpha, int percent) {
        return alpha * percent / 100.0f;
    }

    // ---- tracked drawables ----

    public static boolean isTintable(DrawableTintState state) {
        return state.viewRef.get() != null && state.owner != CardMode.NONE;
    }

    public static int resolveTintMode(DrawableTintState state, BlurSettings settings) {
        if (settings == null || !settings.enabled || state.owner == CardMode.NONE) {
            return 1;
        }
        return settings.mode;
    }

    /** The alpha a tracked drawable gets: the app's alpha scaled by the settings' alpha percent. */
    public static int computeAlpha(Drawable drawable, DrawableTintState state, BlurSettings settings) {
        if (settings == null || !settings.enabled) {
            return state.alpha;
        }
        return Math.round(state.alpha * Math.max(0, Math.min(100, settings.alphaPercent)) / 100.0f);
    }

    public static int resolveAlphaColor(Drawable drawable, DrawableTintState state, BlurSettings settings) {
        return computeAlpha(drawable, state, settings);
    }

    /** Records the tint the app set: on the tracked state, or parked until the drawable is tracked. */
    public static void setBaseTint(Drawable drawable, ColorStateList tint) {
        if (bypassFlag.get()) {
            return;
        }
        DrawableTintState state = drawableStates.get(drawable);
        if (state != null) {
            state.tintList = tint;
            return;
        }
        TintState pending = tintStates.computeIfAbsent(drawable, key -> new TintState());
        pending.tintList = tint;
        pending.hasTint = true;
    }

    /** Gives a tracked drawable the look of its mode, or back its own look for mode 1 (not while bypassFlag is set). */
    public static void applyTintState(Drawable drawable, BlurSettings settings) {
        DrawableTintState state = drawable == null || bypassFlag.get() ? null : drawableStates.get(drawable);
        if (state == null) {
            return;
        }
        Boolean before = bypassFlag.get();
        bypassFlag.set(Boolean.TRUE);
        try {
            int mode = resolveTintMode(state, settings);
            if (mode == 1) {
                drawable.setColorFilter(state.colorFilter);
                drawable.setTintList(state.tintList != null ? state.tintList : state.savedTintList);
            } else {
                drawable.setColorFilter(new PorterDuffColorFilter(resolveColor(state.viewRef.get(), mode), PorterDuff.Mode.SRC_IN));
            }
            drawable.setAlpha(computeAlpha(drawable, state, settings));
        } finally {
            bypassFlag.set(before);
        }
        drawable.invalidateSelf();
    }

    /** Tracks background of view (if not yet) with the given owner mode and applies its tint. */
    public static void applyTileBackground(View view, Drawable background, int mode, BlurSettings settings) {
        synchronized (drawableStates) {
            if (!drawableStates.containsKey(background)) {
                drawableStates.put(background, new DrawableTintState(view, CardMode.values()[Math.max(0, Math.min(2, mode))], background));
            }
        }
        applyTintState(background, settings);
    }

    /** The owner mode of view's background: that of its tracked state, else TILE. */
    public static int tileBackgroundMode(View view) {
        Drawable background = view.getBackground();
        DrawableTintState state = background == null ? null : drawableStates.get(background);
        return state != null ? state.owner.ordinal() : CardMode.TILE.ordinal();
    }

    /**
     * Tracks a tile view's background and text and applies the material to them; under mode 11 the
     * view's root watches the night mode (ConfigWatcher).
     */
    public static void applyStyle(View view, BlurSettings settings) {
        Drawable background = view.getBackground();
        if (background != null) {
            applyTileBackground(view, background, CardMode.TILE.ordinal(), settings);
        }
        applyTextStyle(view, settings);
        if (settings != null && settings.enabled && settings.mode == 11) {
            watchRoot(view, settings);
        }
    }

    /**
     * Records the app's colours of the TextViews in view (once; the text-colour hook keeps them
     * up to date) and gives them the text colour of the material.
     */
    public static void applyTextStyle(View view, BlurSettings settings) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            textTints.putIfAbsent(text, text.getTextColors());
            Boolean before = bypassFlag.get();
            bypassFlag.set(Boolean.TRUE);
            try {
                text.setTextColor(applyTintFilter(textTints.get(text), resolveTextColor(text, settings)));
            } finally {
                bypassFlag.set(before);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextStyle(group.getChildAt(i), settings);
            }
        }
    }

    public static void refreshNativeTile(View view, BlurSettings settings) {
        applyTintState(view.getBackground(), settings);
        view.invalidate();
    }

    /** Stops tracking the drawables and texts of view and gives them back their own look. */
    public static void releaseMaterial(View view, Object owner) {
        ArrayList<Drawable> released = new ArrayList<>();
        synchronized (drawableStates) {
            for (Map.Entry<Drawable, DrawableTintState> entry : drawableStates.entrySet()) {
                if (entry.getValue().viewRef.get() == view) {
                    released.add(entry.getKey());
                }
            }
        }
        for (Drawable drawable : released) {
            applyTintState(drawable, null);
            drawableStates.remove(drawable);
        }
        // The restyled TextViews under view get their own colours back (DispatchTask 7).
        ArrayList<TextView> texts = new ArrayList<>();
        synchronized (textTints) {
            for (TextView text : textTints.keySet()) {
                for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v == view) texts.add(text);
                }
            }
        }
        for (TextView text : texts) {
            new DispatchTask(7, text, textTints.remove(text)).run();
        }
    }

    /** Applies settings again to every tracked drawable and restyled TextView. */
    public static void refresh(BlurSettings settings) {
        ArrayList<Drawable> drawables;
        synchronized (drawableStates) {
            drawables = new ArrayList<>(drawableStates.keySet());
        }
        for (Drawable drawable : drawables) {
            applyTintState(drawable, settings);
        }
        ArrayList<Map.Entry<TextView, ColorStateList>> texts;
        synchronized (textTints) {
            texts = new ArrayList<>(textTints.entrySet());
        }
        Boolean before = bypassFlag.get();
        bypassFlag.set(Boolean.TRUE);
        try {
            for (Map.Entry<TextView, ColorStateList> entry : texts) {
                if (entry.getValue() != null) {
                    new DispatchTask(6, entry, settings).run();
                }
            }
        } finally {
            bypassFlag.set(before);
        }
    }

    /** Makes sure view's root has a config watcher and hands it settings. */
    public static void watchRoot(View view, BlurSettings settings) {
        View root = view.getRootView();
        ConfigWatcher watcher;
        synchronized (watchers) {
            watcher = watchers.get(root);
            if (watcher == null) {
                watcher = new ConfigWatcher(root);
                watchers.put(root, watcher);
            }
        }
        watcher.applyConfig(settings);
    }

    /** Re-measuring parents is skipped while the group is detached or already in a layout pass. */
    public static boolean shouldSkipParentMeasure(ViewGroup group) {
        return !group.isAttachedToWindow() || group.isInLayout();
    }

    /** Clips view's outline to shape type 3 (oval) or a rounded rectangle of radiusDp. */
    public static void applyShape(View view, int shapeType, int radiusDp) {
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                if (shapeType == 3) {
                    outline.setOval(0, 0, v.getWidth(), v.getHeight());
                } else {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            }
        });
    }

    // ---- MIUI blur properties ----

    /**
     * Arguments for a blur setter of view: the app's values are remembered in state (for restoring);
     * while the module styles the view, the configured values replace them. The module's own calls
     * (bypassFlag, ThemeApplier.reentryGuard) pass unchanged and are not remembered.
     */
    public static Object[] adjustArgs(View view, String setter, Object[] args, BlurSettings settings, BlurState state) {
        if (bypassFlag.get() || ThemeApplier.reentryGuard.get()) {
            return args;
        }
        synchronized (state) {
            state.props.put(setter, args.clone());
        }
        if (settings == null || !settings.enabled || !state.enabled || args.length != 1) {
            return args;
        }
        switch (setter) {
            case "setMiViewBlurMode":
            case "setMiBackgroundBlurMode":
                return new Object[]{settings.blurRadius > 0 ? 1 : 0};
            case "setMiBackgroundBlurRadius":
                return new Object[]{settings.blurRadius};
            case "setMiBackgroundBlurScaleRatio":
                return new Object[]{settings.blurScale / 100.0f};
            default:
                return args;
        }
    }

    /** Sets the configured blur on view, or restores the app's values when the module is off. */
    public static void applyBlurMode(View view, BlurSettings settings, BlurState state) {
        if (bypassFlag.get()) {
            return;
        }
        Boolean guarded = ThemeApplier.reentryGuard.get();
        bypassFlag.set(Boolean.TRUE);
        ThemeApplier.reentryGuard.set(Boolean.TRUE);
        try {
            if (settings != null && settings.enabled && state.enabled) {
                invoke(view, "setMiBackgroundBlurMode", settings.blurRadius > 0 ? 1 : 0);
                invoke(view, "setMiBackgroundBlurRadius", settings.blurRadius);
            } else {
                ArrayList<Map.Entry<String, Object[]>> saved;
                synchronized (state) {
                    saved = new ArrayList<Map.Entry<String, Object[]>>(state.props.entrySet());
                }
                for (Map.Entry<String, Object[]> entry : saved) {
                    invoke(view, entry.getKey(), entry.getValue());
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Views without the MIUI blur API keep their look.
        } finally {
            bypassFlag.set(Boolean.FALSE);
            ThemeApplier.reentryGuard.set(guarded);
        }
    }

    public static void callMethod(View view, String name, int value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        invoke(view, name, Integer.valueOf(value));
    }

    /** Calls the method name of view (or a superclass) that takes args.length parameters. */
    public static Object invoke(View view, String name, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        for (Class type = view.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(view, args);
                }
            }
        }
        throw new NoSuchMethodException(view.getClass().getName() + "#" + name);
    }
}
