/*
 * Wraps view backgrounds in a shared BlurDrawable, rewrites MIUI blur setter arguments, scales
 * text, and drives window blur, tracking every target in weak maps so its state goes away with the
 * view or window. applyBlur captures the view's original background into a ViewBlurState, installs
 * the BlurDrawable over it, then replays the recorded setter calls through BlurArgsTask. clearBlur
 * reverses those steps and restores the captured drawable. interceptBlurSetter takes a setter's
 * method name and arguments, records them and returns scaled ones. runSuppressed turns that off so
 * the helper's own replays pass through unchanged.
 */
package app.hook;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Central blur engine.
 *
 * <p>Keeps per-view state for background blur, MIUI blur setter interception,
 * window blur and text scaling so the changes can be reapplied or undone.</p>
 */
public abstract class BlurHelper {

    /**
     * Per-view blur state; applyBlur adds the entry and clearBlur removes it, and both compare the
     * entry and its generation to detect a re-entrant call made during setBackground.
     */
    public static final WeakHashMap<View, ViewBlurState> viewStates = new WeakHashMap<>();
    public static final WeakHashMap<TextView, TextState> textStates = new WeakHashMap<>();
    public static final WeakHashMap<Window, WindowBlurState> windowStates = new WeakHashMap<>();
    public static final WeakHashMap<View, MiBlurState> miViewStates = new WeakHashMap<>();
    public static final WeakHashMap<View, BlurAttachListener> attachListeners = new WeakHashMap<>();
    /**
     * Per-thread flag read by interceptBlurSetter; while it is set, setter calls are neither
     * recorded nor rewritten.
     */
    public static final ThreadLocal<Boolean> suppressBlur = ThreadLocal.withInitial(new ValueSupplier(8));

    // Runs the action with blur setter interception turned off for this thread.
    public static void runSuppressed(Runnable action) {
        // Restoring the saved value rather than clearing it keeps an outer runSuppressed in force
        // when calls nest.
        boolean prev = suppressBlur.get();
        suppressBlur.set(true);
        try {
            action.run();
        } finally {
            suppressBlur.set(prev);
        }
    }

    /**
     * Looks the method up by name and argument values through ReflectCache. Null comes back both
     * when no method matches and when the call throws, so callers treat any non-matching result as
     * unknown.
     */
    public static Object invokeReflective(Object receiver, String methodName, Object... args) {
        try {
            Method method = app.hook.ReflectCache.findMethodForArgs(receiver.getClass(), methodName, args);
            if (method == null) {
                return null;
            }
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    // Rewrites MIUI blur setter arguments based on the current blur mode and the target scale.
    public static Object[] adjustBlurArgs(ViewBlurState state, String method, Object[] args) {
        // With isBlurActive true, the caller's arguments pass through unchanged.
        if (isBlurActive(state)) {
            return args;
        }
        // The scale is a percent taken from the view-blur or background-blur setting; mode 2
        // forces it to 0, which disables the blur modes below.
        int scale = state.useViewBlur ? state.params.viewBlurPercent : state.params.blurPercent;
        // In every mode except 1, setMiViewBlurMode is always rewritten to 0, whatever the scale.
        boolean alwaysModules = state.params.mode != 1;
        if (state.params.mode == 2) {
            scale = 0;
        }
        if (args.length == 1) {
            if (method.equals("setMiViewBlurMode") && (alwaysModules || scale == 0)) {
                return new Object[]{0};
            }
            if (method.equals("setMiBackgroundBlurMode") && scale == 0) {
                return new Object[]{0};
            }
            // A radius is scaled and rounded, e.g. radius 40 at scale 50 gives round(40 * 50 /
            // 100f) = 20.
            if (method.equals("setMiBackgroundBlurRadius") && args[0] instanceof Number) {
                return new Object[]{Math.round(((Number) args[0]).intValue() * scale / 100f)};
            }
            if (method.equals("setMiBackgroundBlurScaleRatio") && args[0] instanceof Number) {
                // A scale ratio is scaled without rounding, e.g. 0.8 at scale 50 gives 0.4.
                return new Object[]{((Number) args[0]).floatValue() * scale / 100f};
            }
        }
        // Setter calls not matched above, including calls with several arguments, go to
        // ActionUtils.rewriteBlurArgs with the mode-derived flags.
        return ActionUtils.rewriteBlurArgs(method, args, alwaysModules || state.params.forceDisableBlur, alwaysModules && scale == 0);
    }

    // Reads a subclass-declared mBackground field, ignoring View's own.
    public static Drawable getViewBackground(View view) {
        try {
            Field f = app.hook.ReflectCache.findField(view.getClass(), "mBackground");
            // A field declared on View itself is ignored, so only an mBackground declared by a
            // subclass is read; a missing field or a failed read gives null.
            Object value = (f == null || f.getDeclaringClass() == View.class)
                    ? null : f.get(view);
            return value instanceof Drawable ? (Drawable) value : null;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    public static Object[] interceptBlurSetter(View view, String method, Object[] args) {
        // On a suppressed thread the call is neither recorded nor rewritten.
        if (suppressBlur.get()) {
            return args;
        }
        // A MiBlurState entry, made by applyWindowBlur, takes precedence. It remembers the
        // caller's value so it can be restored, and returns it scaled, e.g. radius 30 at
        // scalePercent 50 becomes 15; a mode passes through only while scalePercent is nonzero.
        MiBlurState mi = miViewStates.get(view);
        if (mi != null && args.length == 1 && args[0] instanceof Integer) {
            Integer value = (Integer) args[0];
            if (method.equals("setMiBackgroundBlurRadius")) {
                mi.radius = value;
                return new Object[]{Math.round(value * mi.scalePercent / 100f)};
            }
            if (method.equals("setMiBackgroundBlurMode")) {
                mi.mode = value;
                return new Object[]{mi.scalePercent != 0 ? value : 0};
            }
        }
        ViewBlurState state = viewStates.get(view);
        if (state == null) {
            return args;
        }
        if (method.equals("setMiBackgroundBlurRadius")
                || method.equals("setMiBackgroundBlurMode")
                || method.equals("setMiViewBlurMode")) {
            // Marks that a blur radius or mode was set since the state was made.
            state.dirty = true;
        }
        Map<String, Object[]> pending = state.pendingArgs;
        // The array and any ArrayList or float[] in it are copied so that later changes by the
        // caller cannot alter the recorded values. Entries are keyed by method name, so only the
        // last call per setter is kept for replay.
        Object[] copy = args.clone();
        for (int i = 0; i < copy.length; ++i) {
            Object arg = copy[i];
            if (arg instanceof ArrayList) {
                copy[i] = new ArrayList<>((ArrayList<?>) arg);
            } else if (arg instanceof float[]) {
                copy[i] = ((float[]) arg).clone();
            }
        }
        pending.put(method, copy);
        // Rewriting works on the caller's original array; the copy stays in pendingArgs.
        return adjustBlurArgs(state, method, args);
    }

    public static boolean isBlurActive(ViewBlurState state) {
        // True only when blur is on and the configured mode is 11.
        return state.blurOn && state.params.mode == 11;
    }

    public static void applyTextScale(View view, BlurParams config, boolean apply, int depth, int[] count) {
        // The single-element count array is shared by all recursive calls, so at most 256 views
        // are visited in total and anything nested deeper than 16 levels is skipped.
        if (view == null || depth > 16 || count[0]++ >= 256) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            TextState state = textStates.get(textView);
            if (apply) {
                // The first apply captures the original colors and size; later applies reuse them,
                // so scaling never compounds, e.g. 40px at textSizePercent 110 is set to 44px each
                // time.
                if (state == null) {
                    state = new TextState(textView.getTextColors(), textView.getTextSize());
                    textStates.put(textView, state);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.tintAlpha * config.textSizePercent / 100f);
                final int type = app.color.ColorUtils.textColorType(config.mode, textView.getContext());
                // Type 1 keeps the captured color list; any other type uses one solid color from
                // ColorUtils.
                textView.setTextColor(type == 1 ? state.tint : ColorStateList.valueOf(app.color.ColorUtils.colorForType(type)));
            } else if (state != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.tintAlpha);
                textView.setTextColor(state.tint);
                textStates.remove(textView);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                applyTextScale(group.getChildAt(i), config, apply, depth + 1, count);
            }
        }
    }

    public static void removeAttachListener(View view) {
        BlurAttachListener l = attachListeners.get(view);
        ViewBlurState state = viewStates.get(view);
        // One listener serves both background blur and text styling, so it is removed only when
        // neither needs it: the view's blur is not mode 11 and no text params remain.
        if (l != null
                && (state == null || state.params.mode != 11)
                && l.textParams == null) {
            l.unregister();
            view.removeOnAttachStateChangeListener(l);
            attachListeners.remove(view);
        }
    }

    public static boolean shouldUseDrawable(Drawable drawable, boolean replaceGradient) {
        int type = ActionUtils.backgroundType(drawable);
        // Type 1 drawables are always usable; type 3 is usable only when replaceGradient is false.
        return type == 1 || !replaceGradient && type == 3;
    }

    /**
     * Resolves the base drawable that the blur wrapper draws over: either the
     * captured background or the drawable held in the view's own
     * {@code mBackground} field.
     */
    public static Drawable resolveBackground(View view, ViewBlurState state) {
        // A captured background that no longer qualifies is dropped, and the view's own field
        // becomes the source.
        if (!shouldUseDrawable(state.originalBackground, state.blurOn)) {
            state.originalBackground = null;
            state.backgroundCaptured = false;
            state.backgroundIsView = true;
        }
        Drawable direct = getViewBackground(view);
        // With blur on and the background coming from the view, the field's drawable is used only
        // if it is type 1; otherwise the captured drawable is returned, which may be null after
        // the reset above.
        if (state.blurOn && state.backgroundIsView) {
            if (ActionUtils.backgroundType(direct) != 1) {
                return state.originalBackground;
            }
            return direct;
        }
        if (state.originalBackground != null) {
            return state.originalBackground;
        }
        if (shouldUseDrawable(direct, state.blurOn)) {
            return direct;
        }
        return null;
    }

    public static boolean isSameDrawable(Drawable current, Drawable shadow) {
        // A null shadow never matches; otherwise current matches when it is the shadow itself or a
        // WrappedDrawable holding it.
        if (shadow == null) {
            return false;
        }
        return current == shadow
                || current instanceof WrappedDrawable && ((WrappedDrawable) current).content == shadow;
    }

    public static void updateBlurState(View view, ViewBlurState state) {
        Drawable current = view.getBackground();
        // An unusable current background leaves the earlier capture in place.
        if (!shouldUseDrawable(current, state.blurOn)) {
            return;
        }
        state.originalBackground = current;
        state.backgroundCaptured = true;
        // Records whether the background is the subclass's own mBackground object, or null.
        state.backgroundIsView = current == null || current == getViewBackground(view);
    }

    /**
     * Applies or updates a {@link BlurDrawable} on the supplied view.
     */
    public static void applyBlur(View view, BlurParams config, boolean prev, boolean explicitBlur, boolean reduceMotion) {
        if (view == null) {
            return;
        }
        // A false prev removes blur instead of applying it.
        if (!prev) {
            clearBlur(view);
            return;
        }

        ViewBlurState state = viewStates.get(view);
        if (state == null) {
            state = new ViewBlurState(view, reduceMotion);
            viewStates.put(view, state);
        } else {
            state.blurOn = reduceMotion;
            // Someone replaced the background since the last apply, so it is captured again.
            if (!isSameDrawable(view.getBackground(), state.shadowRef.get())) {
                updateBlurState(view, state);
            }
        }

        // Each call gets a new generation so nested calls can be detected below.
        long generation = state.generation + 1L;
        state.generation = generation;
        state.params = config;
        state.useViewBlur = explicitBlur;
        state.blurOn = reduceMotion;

        // While blur is on, a type 3 (gradient) background set by someone else wins: blur is
        // removed and that background is kept.
        if (reduceMotion && !isSameDrawable(view.getBackground(), state.shadowRef.get())
                && ActionUtils.backgroundType(view.getBackground()) == 3) {
            clearBlur(view);
            return;
        }

        Drawable background = resolveBackground(view, state);
        // With blur on and nothing to draw under it, blur is removed, unless an earlier capture
        // exists and the blur is not active.
        if (reduceMotion && background == null && (!state.backgroundCaptured || isBlurActive(state))) {
            clearBlur(view);
            return;
        }

        BlurDrawable shadow = state.shadowRef.get();
        if (shadow == null) {
            shadow = new BlurDrawable();
            state.shadowRef = new WeakReference<>(shadow);
        }

        int alpha = state.useViewBlur ? state.params.viewBlurPercent : state.params.blurPercent;
        boolean fromBackground = isBlurActive(state);
        boolean useViewBackground = state.backgroundIsView;

        BlurDrawable bg = shadow;
        bg.content = background;
        bg.config = config;
        bg.alphaPercent = alpha;
        bg.fromBackground = fromBackground;
        // The view's own background is drawn only when isBlurActive holds.
        bg.useViewBackground = fromBackground && useViewBackground;
        bg.forceDraw = reduceMotion;
        bg.viewRef = new WeakReference<>(view);
        bg.density = view.getResources().getDisplayMetrics().density;

        shadow.updateOverlay(view);
        shadow.invalidateSelf();

        if (isSameDrawable(view.getBackground(), shadow)) {
            ViewUtils2.refresh(view);
        } else {
            // setBackground can change padding, so the padding is saved first and put back
            // afterwards.
            int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
            view.setBackground(shadow);
            // If setBackground led to another applyBlur or clearBlur on this view, the entry or
            // generation has changed; this call stops and leaves the newer result in place.
            if (viewStates.get(view) != state || state.generation != generation) {
                return;
            }
            view.setPadding(l, t, r, b);
            ViewUtils2.refresh(view);
        }

        // Mode 11 needs a BlurAttachListener, created once per view and registered both for attach
        // events and as a pre-draw listener on the current ViewTreeObserver, which is kept for
        // later removal.
        if (config.mode == 11) {
            BlurAttachListener l = attachListeners.get(view);
            if (l == null) {
                l = new BlurAttachListener(view);
                attachListeners.put(view, l);
                view.addOnAttachStateChangeListener(l);
                l.unregister();
                ViewTreeObserver vto = view.getViewTreeObserver();
                l.observerRef = new WeakReference<>(vto);
                vto.addOnPreDrawListener(l);
            }
        } else {
            removeAttachListener(view);
        }

        if (viewStates.get(view) == state && state.generation == generation) {
            // Replays the recorded setter arguments under suppression, so interceptBlurSetter does
            // not record or rescale them again.
            runSuppressed(new BlurArgsTask(state, view, 1));
            view.invalidate();
        }
    }

    public static void clearBlur(View view) {
        if (view == null) {
            return;
        }
        // The entry is removed before setBackground runs; a re-entrant applyBlur would add it
        // back, which is checked after setBackground.
        ViewBlurState state = viewStates.remove(view);
        if (state == null) {
            return;
        }
        Drawable current = view.getBackground();
        // A gradient background installed by someone else while blur was on is kept instead of
        // being replaced.
        boolean preserveGradient = state.blurOn && !isSameDrawable(current, state.shadowRef.get())
                && ActionUtils.backgroundType(current) == 3;
        if (!isSameDrawable(view.getBackground(), state.shadowRef.get())) {
            updateBlurState(view, state);
        }
        ViewUtils2.refresh(view);
        removeAttachListener(view);

        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        Drawable restored = resolveBackground(view, state);
        // Otherwise the captured background is restored, or the background is cleared when nothing
        // was captured.
        view.setBackground(preserveGradient ? current : (state.originalBackground != null ? restored : null));
        // A re-entrant applyBlur made a new entry during setBackground, so this call stops without
        // touching padding or setters.
        if (viewStates.containsKey(view)) {
            return;
        }
        view.setPadding(left, top, right, bottom);
        runSuppressed(new BlurArgsTask(state, view, 0));
        view.invalidate();
    }

    public static void applyWindowBlur(View content, Window window, BlurParams cfg, boolean enable) {
        if (content != null) {
            MiBlurState mi = miViewStates.get(content);
            if (enable) {
                // On the first enable, the view's current radius and mode are read by reflection.
                // Either becomes null when the getter is missing or does not return an Integer.
                // interceptBlurSetter keeps these values current afterwards.
                if (mi == null) {
                    mi = new MiBlurState();
                    mi.scalePercent = 100;
                    Object r = invokeReflective(content, "getMiBackgroundBlurRadius");
                    Object m = invokeReflective(content, "getMiBackgroundBlurMode");
                    mi.radius = r instanceof Integer ? (Integer) r : null;
                    mi.mode = m instanceof Integer ? (Integer) m : null;
                    miViewStates.put(content, mi);
                }
                mi.scalePercent = cfg.windowBlurPercent;
            }
            if (mi != null) {
                // Runs under suppression; on disable, the entry is removed only after the task has
                // run.
                runSuppressed(new MiBlurTask(mi, content, enable, cfg));
                if (!enable) {
                    miViewStates.remove(content);
                }
            }
        }

        WindowBlurState state = windowStates.get(window);
        if (!enable) {
            // Disabling does nothing unless an enabled state exists.
            if (state == null || !state.enabled) {
                return;
            }
            state.enabled = false;
            WindowBlurTracker tracker = state.tracker;
            if (tracker != null) {
                tracker.close();
            }
            try {
                state.scheduleBlur(window, false);
            } finally {
                // The entry is removed only if it is still this state, so an entry put in place by
                // a re-entrant call survives.
                if (windowStates.get(window) == state) {
                    windowStates.remove(window);
                }
            }
            return;
        }

        if (state == null || !state.enabled) {
            // A new state replaces a missing or disabled one and receives the previous one.
            state = new WindowBlurState(window, state);
            windowStates.put(window, state);
        }
        state.maxPercent = cfg.windowBlurPercent;
        state.deviceMode = cfg.mode;
        // dirty guards tracker creation against re-entry and is reset in finally even if the
        // constructor throws. A tracker made after the state was disabled is closed at once.
        if (state.tracker == null && !state.dirty) {
            final View decorView = window.getDecorView();
            state.dirty = true;
            try {
                WindowBlurTracker tracker = new WindowBlurTracker(decorView, new DispatchTask(6, state));
                state.tracker = tracker;
                if (!state.enabled) {
                    tracker.close();
                }
            } finally {
                state.dirty = false;
            }
        }
        state.scheduleBlur(window, true);
    }

    public static void applyTextStyle(View root, BlurParams cfg, boolean enable) {
        if (root == null) {
            return;
        }
        if (enable && cfg.mode == 11) {
            BlurAttachListener l = attachListeners.get(root);
            if (l == null) {
                l = new BlurAttachListener(root);
                attachListeners.put(root, l);
                root.addOnAttachStateChangeListener(l);
                l.unregister();
                ViewTreeObserver vto = root.getViewTreeObserver();
                l.observerRef = new WeakReference<>(vto);
                vto.addOnPreDrawListener(l);
            }
            // Setting textParams keeps the listener alive through removeAttachListener.
            l.textParams = cfg;
        } else {
            BlurAttachListener l = attachListeners.get(root);
            if (l != null) {
                // Clearing textParams first lets removeAttachListener drop the listener when
                // background blur no longer needs it either.
                l.textParams = null;
            }
            removeAttachListener(root);
        }
        // Each call starts its own visit count at 0.
        applyTextScale(root, cfg, enable, 0, new int[1]);
    }

    // Updates the overlay drawn by the view's blur wrapper, if one is attached.
    public static void setOverlay(View view, Drawable drawable, OverlaySource source) {
        ViewBlurState state = viewStates.get(view);
        BlurDrawable shadow;
        if (state == null) {
            shadow = null;
        } else {
            shadow = state.shadowRef.get();
        }
        if (shadow != null) {
            // A null source always clears the overlay drawable; the wrapper is updated and redrawn
            // only when the source or drawable actually changed.
            if (source == null) {
                drawable = null;
            }
            if (source != shadow.overlaySource || drawable != shadow.overlayRef.get()) {
                shadow.overlayRef = new WeakReference<>(drawable);
                shadow.overlaySource = source;
                shadow.updateOverlay(view);
                shadow.invalidateSelf();
                view.invalidate();
            }
        }
    }
}
