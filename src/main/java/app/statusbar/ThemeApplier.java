/*
 * Applies and reverts blur styling on views, windows and text, saving what it replaces in
 * weak-keyed maps. applyBlur swaps a view's background for a RoundRectDrawable and removeBlur
 * restores the saved one. applyWindowBlur scales the window's blur-behind radius, and the view's
 * Mi blur settings, by blurPercent. applyTextTree rescales and recolours text. The maps and
 * reentryGuard are shared: a task run through runGuarded sees the guard set, so interceptSetter
 * passes arguments through unchanged. Outside it, interceptSetter rewrites blur setter arguments
 * for views with saved state.
 */
package app.statusbar;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.cyrebex.DispatchTask;
import app.colors.ColorUtils;
import app.textactions.BackgroundTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class ThemeApplier {
	public static final WeakHashMap<View, BlurState> viewStates = new WeakHashMap<>();
	public static final WeakHashMap<TextView, TintSpec> textStates = new WeakHashMap<>();
	public static final WeakHashMap<Window, WindowBlurState> windowStates = new WeakHashMap<>();
	public static final WeakHashMap<View, IntCounters> blurStates = new WeakHashMap<>();
	public static final WeakHashMap<View, DensityChangeListener> attachListeners = new WeakHashMap<>();

	/**
	 * Per-thread flag that reads true while runGuarded is running a task on that thread.
	 */
	public static final ThreadLocal<Boolean> reentryGuard = ThreadLocal.withInitial(new ValueSupplier(8));

	public static void applyBlur(
			View view,
			BlurSettings mode,
			boolean enabled,
			boolean blockedBlur) {
		if (view == null) return;
		if (!enabled) {
			removeBlur(view);
			return;
		}

		var state = viewStates.get(view);
		if (null == state) {
			state = new BlurState(view);
			viewStates.put(view, state);
		} else {
			// An existing state re-saves the current background as the original unless it is our
			// drawable or an ExpandClipDrawable wrapping it, so removeBlur restores a background
			// set since the last apply.
			Drawable background = view.getBackground();
			var ref = (Drawable)state.viewRef.get();
			if (null == ref
					|| background != ref && (!(background instanceof ExpandClipDrawable) || ((ExpandClipDrawable) background).wrapped != ref)) {
				state.originalBackground = view.getBackground();
			}
		}

		state.blurMode = mode;
		// blockedBlur is stored as state.enabled, which picks altOpacityPercent over
		// opacityPercent here and in adjustBlurArgs.
		state.enabled = blockedBlur;

		// The drawable is only weakly held, so it is recreated if it has been collected.
		var ref = (RoundRectDrawable)state.viewRef.get();
		if (null == ref) {
			ref = new RoundRectDrawable();
			state.viewRef = new WeakReference<>(ref);
		}

		var icon = state.originalBackground;
		// With no saved background, it reads an mBackground field declared by a subclass of View.
		// A field declared on View itself is ignored, and any reflection error leaves icon null.
		if (null == icon) {
			Object found = null;
			try {
				var field = ReflectUtils.findField(view.getClass(), "mBackground");
				found = null != field && field.getDeclaringClass() != View.class ? field.get(view) : null;
			} catch (ReflectiveOperationException | RuntimeException e) {
			}

			if (found instanceof Drawable) {
				icon = (Drawable)found;
			} else {
				icon = null;
			}
		}

		int alpha = state.enabled ? state.blurMode.altOpacityPercent : state.blurMode.opacityPercent;

		ref.icon = icon;
		ref.style = mode;
		ref.opacityPercent = alpha;
		ref.viewRef = new WeakReference<>(view);
		ref.density = view.getResources().getDisplayMetrics().density;

		int kind = mode.mode;
		// Kind 11 adds an edge glow and, further down, the pre-draw listener; other kinds drop the
		// glow and try to release the listener.
		if (kind == 11) {
			if (ref.glow == null) ref.glow = new EdgeGlowDrawable(view);
			ref.glow.setLevel(alpha, kind, view, false);
		} else {
			ref.glow = null;
		}

		ref.invalidateSelf();

		// setBackground can reset padding, so the padding is saved and set back. This step is
		// skipped when our drawable is already installed, either directly or inside an
		// ExpandClipDrawable.
		Drawable background = view.getBackground();
		if (background != ref && (!(background instanceof ExpandClipDrawable) || ((ExpandClipDrawable) background).wrapped != ref)) {
			int left = view.getPaddingLeft();
			int top = view.getPaddingTop();
			int right = view.getPaddingRight();
			int bottom = view.getPaddingBottom();
			view.setBackground(ref);
			view.setPadding(left, top, right, bottom);
		}

		OverlayRegistry.refresh(view);

		if (kind == 11) {
			var listener = attachListeners.get(view);
			if (null == listener) {
				listener = new DensityChangeListener(view);
				attachListeners.put(view, listener);
				view.addOnAttachStateChangeListener(listener);
				// Any earlier observer link is cleared before the current ViewTreeObserver is
				// recorded and the listener is added to it.
				listener.detachObserver();
				var obs = view.getViewTreeObserver();
				listener.observerRef = new WeakReference<>(obs);
				obs.addOnPreDrawListener(listener);
			}
		} else {
			releaseAttachListener(view);
		}

		// Runs guarded, so any hooked setter that ApplyValuesTask calls keeps its arguments.
		runGuarded(new ApplyValuesTask(state, view, 1));
		view.invalidate();
	}

	public static void applyWindowBlur(View view, Window win, BlurSettings setting, boolean blockedBlur) {
		if (null != view) {
			var counters = blurStates.get(view);
			// The first blocked call records the view's current Mi blur radius and mode, or null
			// where the result is not an Integer. After that, count holds blurPercent.
			if (blockedBlur) {
				if (null == counters) {
					var record = new IntCounters();
					record.count = 100;
					var minValue = invokeMethod(view, "getMiBackgroundBlurRadius");
					var maxValue = invokeMethod(view, "getMiBackgroundBlurMode");
					record.minValue = minValue instanceof Integer ? (Integer)minValue : null;
					record.maxValue = maxValue instanceof Integer ? (Integer)maxValue : null;
					blurStates.put(view, record);
					counters = record;
				}

				counters.count = setting.blurPercent;
			}

			if (null != counters) {
				runGuarded(new BlurRunnable(counters, view, blockedBlur, setting));
				// When unblocked, the record is handed to BlurRunnable once more and then dropped.
				if (!blockedBlur) blurStates.remove(view);
			}
		}
		var windowState = windowStates.get(win);
		if (!blockedBlur) {
			if (null != windowState) {
				var attrs = win.getAttributes();
				attrs.setBlurBehindRadius(windowState.width);
				// -5 clears bit 4 (FLAG_BLUR_BEHIND), then the saved bit in windowState.height is
				// ORed back in, with windowState.width as the saved radius.
				attrs.flags = attrs.flags & -5 | windowState.height;
				// Guarded, so the window-attribute hook takes this for our own write.
				runGuarded(() -> win.setAttributes(attrs));
				if (null != windowState.cachedValue) {
					runGuarded(new DispatchTask(19, win, windowState));
				}

				windowStates.remove(win);
			}
		} else {

			if (null == windowState) {
				var initial = win.getAttributes();
				// The first blocked call saves the radius and bit 4 of the flags before changing
				// them.
				windowState = new WindowBlurState(initial.getBlurBehindRadius(), initial.flags & 4);
				windowStates.put(win, windowState);
			}
			var attrs = win.getAttributes();
			windowState.alpha = setting.blurPercent;
			// The radius scales with blurPercent: a saved 40 at 25% gives 10. A result of 0 clears
			// the flag; otherwise the saved bit is set back.
			var newValue = Math.round(windowState.width * windowState.alpha / 100.0F);
			attrs.setBlurBehindRadius(newValue);
			if (newValue == 0) {
				attrs.flags &= -5;
			} else {
				attrs.flags |= windowState.height;
			}
			runGuarded(() -> win.setAttributes(attrs));
			if (null != windowState.cachedValue) {
				runGuarded(new BackgroundTask(win, windowState, setting, 9));
			}
		}
	}

	/**
	 * Applies {@code style} to the TextViews under {@code view} and keeps the
	 * view's pre-draw listener in step with it.
	 */
	public static void setupBlurTree(View view, BlurSettings style, boolean enabled) {
		if (null == view) return;
		if (!enabled || style.mode != 11) {
			// Disabled or not kind 11: clear the listener's content and release it if unused.
			var listener = attachListeners.get(view);
			if (null != listener) listener.content = null;
			releaseAttachListener(view);
		} else {
			// Enabled with kind 11: make sure the attach listener is wired up.
			var listener = attachListeners.get(view);
			if (null == listener) {
				listener = new DensityChangeListener(view);
				attachListeners.put(view, listener);
				view.addOnAttachStateChangeListener(listener);
				listener.detachObserver();
				var obs = view.getViewTreeObserver();
				listener.observerRef = new WeakReference<>(obs);
				obs.addOnPreDrawListener(listener);
			}

			listener.content = style;
		}

		// The budget counter is shared across the whole recursion.
		var budget = new int[1];
		applyTextTree(view, style, enabled, 0, budget);
	}

	public static void applyTextTree(
			View view,
			BlurSettings mode,
			boolean enabled,
			int depth,
			int[] budget) {
		// Null views and those deeper than 16 levels stop before the counter is touched. Each
		// other visit increments it, so at most 256 views are handled.
		if (null != view && depth <= 16 && budget[0]++ < 256) {
			if (view instanceof TextView) {
				var text = (TextView)view;
				var backup = textStates.get(text);
				if (!enabled) {
					if (null != backup) {
						// Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value from
						// getTextSize.
						text.setTextSize(0, backup.scale);
						text.setTextColor(backup.tint);
						textStates.remove(text);
					}
				} else {
					if (null == backup) {
						// The first styled pass saves the original colours and pixel size, so
						// later passes scale from the original. For example, 40 px at 80% gives 32
						// px on every pass.
						backup = new TintSpec(text.getTextColors(), text.getTextSize());
						textStates.put(text, backup);
					}

					var sizePct = mode.textSizePercent;
					text.setTextSize(0, backup.scale * sizePct / 100.0F);
					var colorRole = ColorUtils.resolveColorMode(mode.mode, text.getContext());
					// Colour role 1 keeps the saved colours; any other role becomes a single
					// colour.
					text.setTextColor(colorRole == 1 ? backup.tint : ColorStateList.valueOf(ColorUtils.colorOf(colorRole)));
				}
			}

			if (view instanceof ViewGroup) {
				var parent = (ViewGroup)view;

				for (var cur = 0; cur < parent.getChildCount(); ++cur) {
					var child = parent.getChildAt(cur);
					applyTextTree(child, mode, enabled, depth + 1, budget);
				}
			}
		}
	}

	public static void runGuarded(Runnable task) {
		var guard = reentryGuard;
		var saved = guard.get();
		// A null value for this thread throws a NullPointerException here, before the guard is
		// set.
		saved.getClass();
		guard.set(Boolean.TRUE);

		try {
			task.run();
		} finally {
			// Restoring the saved value rather than false keeps the guard on for an outer
			// runGuarded call when these calls nest.
			guard.set(saved);
		}
	}

	/**
	 * Returns null when no method is found and on any reflective or runtime error, including the
	 * NullPointerException from a null target.
	 */
	public static Object invokeMethod(Object target, String methodName, Object... args) {
		try {
			var method = ReflectUtils.findMethod(target.getClass(), methodName, args);
			if (method == null) return null;
			var result = method.invoke(target, args);
			return result;
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	public static Object[] interceptSetter(View view, String methodName, Object[] args) {
		// Calls made inside runGuarded keep their arguments.
		if (reentryGuard.get()) return args;
		var counters = blurStates.get(view);
		if (null != counters && args.length == 1) {
			var arg = args[0];
			if (arg instanceof Integer) {
				var intArg = (Integer)arg;
				// The radius is remembered and scaled by count: 60 at count 50 gives 30. The mode
				// is remembered and forced to 0 when count is 0.
				if (methodName.equals("setMiBackgroundBlurRadius")) {
					counters.minValue = intArg;
					return new Object[]{Math.round(intArg * counters.count / 100.0F )};
				}

				if (methodName.equals("setMiBackgroundBlurMode")) {
					counters.maxValue = intArg;
					return new Object[]{counters.count != 0 ? intArg : 0};
				}
			}
		}

		BlurState state = viewStates.get(view);
		if (null != state) {
			var recentCallsMap = state.props;
			// ArrayList and float[] arguments are copied one level deep, so later changes by the
			// caller do not alter what props holds.
			var clonedArgs = args.clone();

			for(int idx = 0; idx < clonedArgs.length; ++idx) {
				Object current = clonedArgs[idx];
				if (current instanceof ArrayList) {
					clonedArgs[idx] = new ArrayList((ArrayList)current);
				} else if (current instanceof float[]) {
					clonedArgs[idx] = ((float[])current).clone();
				}
			}

			recentCallsMap.put(methodName, clonedArgs);
			// props keeps the caller's values; only the returned arguments are adjusted.
			return adjustBlurArgs(state, methodName, args);
		} else {
			return args;
		}
	}

	/**
	 * Releases the per-view attach listener unless the view's blur state still
	 * uses kind 11 or the listener still holds content.
	 */
	public static void releaseAttachListener(View view) {
		var listener = attachListeners.get(view);
		var state = viewStates.get(view);
		if (null != listener && (state == null || state.blurMode.mode != 11) && listener.content == null) {
			listener.detachObserver();
			view.removeOnAttachStateChangeListener(listener);
			attachListeners.remove(view);
		}
	}

	public static void removeBlur(View view) {
		if (view != null) {
			// The state is removed first, so releaseAttachListener no longer sees a kind-11 state
			// and can drop a listener whose content is null.
			var state = viewStates.remove(view);
			if (state != null) {
				OverlayRegistry.refresh(view);
				releaseAttachListener(view);
				int l = view.getPaddingLeft();
				int t = view.getPaddingTop();
				int r = view.getPaddingRight();
				int b = view.getPaddingBottom();
				view.setBackground(state.originalBackground);
				view.setPadding(l, t, r, b);
				// Runs guarded as in applyBlur, with 0 in place of 1.
				runGuarded(new ApplyValuesTask(state, view, 0));
				view.invalidate();
			}
		}
	}

	public static Object[] adjustBlurArgs(
			BlurState state, String methodName, Object[] args) {
		// wantsLowOpacityBlur is true for every mode except 1, and mode 2 forces alpha to 0.
		int alpha = state.enabled ? state.blurMode.altOpacityPercent : state.blurMode.opacityPercent;
		int mode = state.blurMode.mode;
		boolean wantsLowOpacityBlur = mode != 1;

		if (mode == 2) {
			alpha = 0;
		}

		if (args.length == 1) {
			// The view blur mode becomes 0 unless mode is 1 with a nonzero alpha.
			if (methodName.equals("setMiViewBlurMode") && (wantsLowOpacityBlur || alpha == 0)) {
				return new Object[] { 0 };
			}

			if (methodName.equals("setMiBackgroundBlurMode") && alpha == 0) {
				return new Object[] { 0 };
			}

			if (methodName.equals("setMiBackgroundBlurRadius")) {
				Object arg = args[0];
				if (arg instanceof Number) {
					var radius = ((Number)arg).intValue();
					// The value scales by alpha: radius 50 at alpha 40 gives 20, and a scale ratio
					// of 0.5 at 40 gives 0.2.
					var scaled = Math.round(radius * alpha / 100.0F);
					return new Object[] { scaled };
				}
			}

			if (methodName.equals("setMiBackgroundBlurScaleRatio")) {
				Object arg = args[0];
				if (arg instanceof Number) {
					var ratio = ((Number)arg).floatValue();
					float scaled = ratio * alpha / 100.0F;
					return new Object[] { scaled };
				}
			}
		}

		// Calls not handled above, including those with several or non-numeric arguments, get two
		// flags. The first is set for any mode but 1 or when forceBlur is set; the second only for
		// a mode other than 1 with alpha 0.
		return FusionConfigUtils.overrideBlurArgs(
				methodName, args, wantsLowOpacityBlur || state.blurMode.forceBlur, wantsLowOpacityBlur && alpha == 0);
	}
}
