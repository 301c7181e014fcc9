/*
 * Rewrites a status bar window controller's private state through reflection so its window uses
 * the configured height. applyBarHeight records each controller in a weakly keyed map and converts
 * settings.statusBarHeight from dp to pixels. It writes that value into mBarHeight and resizes
 * mLpChanged, its per-rotation params and their provided insets. If the controller is attached, it
 * then copies those params into mLp and pushes them to the WindowManager. refresh replays this for
 * every controller recorded so far, so a new height reaches windows set up earlier. Every field
 * read goes through getFieldValue, which climbs superclasses and yields null on lookup failures.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Applies the configured status bar height to a status bar window controller via reflection.
 */
public abstract class WindowHeightPatcher {
    /**
     * Weak keys let a controller be collected once nothing else holds it; only the keys matter,
     * and each stored value is Boolean.TRUE. WeakHashMap is not synchronized, so every access here
     * locks the map itself.
     */
    public static final WeakHashMap trackedWindows = new WeakHashMap();

    /**
     * Applies the height of settings to every controller recorded so far, as a new config does;
     * returns how many of them could not take it.
     */
    public static int refresh(NotificationWrapper settings) {
        ArrayList<Object> windows;
        synchronized (trackedWindows) {
            // Copying the keys under the lock means the loop neither holds the lock during
            // reflective work nor iterates the live key set while applyBarHeight writes to it.
            windows = new ArrayList<Object>(trackedWindows.keySet());
        }
        int failures = 0;
        for (Object window : windows) {
            // Only a false result counts; a controller without mLpChanged still returns true and
            // is not counted as a failure.
            if (!applyBarHeight(window, settings)) failures++;
        }
        return failures;
    }

    /**
     * Returns false only when statusBar or settings is null or mContext holds no Context; any
     * later step that cannot be done is skipped and the result is still true. The controller is
     * recorded before the Context check, so one that fails here is tried again on the next
     * refresh.
     */
    public static boolean applyBarHeight(Object statusBar, NotificationWrapper settings) {
        if (statusBar == null) return false;
        if (settings == null) return false;

        synchronized (trackedWindows) {
            trackedWindows.put(statusBar, Boolean.TRUE);
        }

        Object context = getFieldValue(statusBar, "mContext");
        if (!(context instanceof Context)) return false;

        Context ctx = (Context) context;
        // Example: 48 dp at density 2.75 gives round(132.0) = 132 px.
        int targetHeight = dpToPx(settings.statusBarHeight, ctx);
        Integer val = Integer.valueOf(targetHeight);
        Class cls = statusBar.getClass();

        // Walks up from the runtime class because the field may be declared on a superclass. The
        // first declaration found ends the search, and a static one is left untouched.
        while (cls != null) {
            try {
                Field f = cls.getDeclaredField("mBarHeight");
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(statusBar, val);
                }
                break;
            
            } catch (NoSuchFieldException nsfe) {
                cls = cls.getSuperclass();

            } catch (ReflectiveOperationException re) { break;
            } catch (RuntimeException re) { break; }
        }

        Object p = getFieldValue(statusBar, "mLpChanged");
        // Without mLpChanged there are no layout params to adjust; mBarHeight has already been
        // written, so this still counts as success.
        if (!(p instanceof WindowManager.LayoutParams)) return true;

        WindowManager.LayoutParams mainParams = (WindowManager.LayoutParams) p;
        // getFieldValue returns null for a null object, so a missing mCurrentState simply reads as
        // no animation running.
        boolean isLaunchAnimRunning = Boolean.TRUE.equals(getFieldValue(getFieldValue(statusBar, "mCurrentState"), "mIsLaunchAnimationRunning"));
        // While a launch animation runs the window fills the screen
        int applyHeight = isLaunchAnimRunning ? -1 : targetHeight;

        // The insets are sized with the real target height, then height is overwritten with
        // applyHeight, so during a launch animation the window is -1 (MATCH_PARENT) while its
        // provided insets still use targetHeight.
        setLayoutHeight(mainParams, targetHeight, false);
        mainParams.height = applyHeight;

        Object rotationParams = getFieldValue(mainParams, "paramsForRotation");
        // Each LayoutParams element of paramsForRotation gets the same height and insets as
        // mainParams; a non-array value or other element types are skipped.
        if (rotationParams != null && rotationParams.getClass().isArray()) {
            int len = Array.getLength(rotationParams);

            for (int i = 0; i < len; i++) {
                Object rpItem = Array.get(rotationParams, i);
                if (rpItem instanceof WindowManager.LayoutParams) {
                    setLayoutHeight((WindowManager.LayoutParams) rpItem, targetHeight, false);
                    ((WindowManager.LayoutParams) rpItem).height = applyHeight;
                }
            }
        }

        boolean isAttached = Boolean.TRUE.equals(getFieldValue(statusBar, "mIsAttached"));

        if (isAttached) {
            Object baseLp = getFieldValue(statusBar, "mLp");
            Object wmObj = getFieldValue(statusBar, "mWindowManager");
            Object viewObj = getFieldValue(statusBar, "mStatusBarWindowView");

            if (baseLp instanceof WindowManager.LayoutParams
                    && wmObj instanceof WindowManager
                    && viewObj instanceof View) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) baseLp;
                WindowManager m = (WindowManager) wmObj;
                View barView = (View) viewObj;

                try {
                    // copyFrom returns a bit mask of the fields that changed, so updateViewLayout
                    // runs only when something differs. A RuntimeException from either call is
                    // swallowed and the method still returns true.
                    int changes = params.copyFrom(mainParams);
                    if (changes != 0) m.updateViewLayout(barView, params);
                } catch (RuntimeException ex) {
                }
            }
        }
        return true;
    }

    /**
     * Sets height, then gives every non-null entry of providedInsets a top-only inset of height
     * pixels through its setInsetsSize(Insets) method. An entry lacking that method, or whose call
     * throws, is skipped on its own. Both calls in applyBarHeight pass false, so every entry is
     * resized there.
     */
    public static void setLayoutHeight(WindowManager.LayoutParams params, int height, boolean onlyTopInsets) {
        params.height = height;

        Object insets = getFieldValue(params, "providedInsets");
        if (insets == null || !insets.getClass().isArray()) return;

        int count = Array.getLength(insets);
        for (int i = 0; i < count; i++) {
            Object insetItem = Array.get(insets, i);
            if (insetItem == null) continue;

            // When limited, only the first two inset providers are resized
            if (onlyTopInsets && i > 1) continue;

            try {
                insetItem.getClass().getMethod("setInsetsSize", Insets.class)
                    .invoke(insetItem, Insets.of(0, height, 0, 0));
            } catch (ReflectiveOperationException re) {
            } catch (RuntimeException re) {}
        }
    }

    /**
     * Returns the value of the first field named fieldName found from obj's runtime class upward.
     * It returns null when obj is null, the first match is static, no class declares the field, or
     * access fails, so a field that holds null cannot be told apart from these cases.
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        Class cls = obj == null ? null : obj.getClass();
        while (cls != null) {

            try {
                Field f = cls.getDeclaredField(fieldName);
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f.get(obj);
                }
                break;
            } catch (NoSuchFieldException nsfe) {
                cls = cls.getSuperclass();
            } catch (ReflectiveOperationException re) { break;
            } catch (RuntimeException re) { break; }
        }
        return null;
    }

    public static int dpToPx(int dp, Context ctx) {
        // Rounds dp times display density and clamps the result to at least 1, so 0 or negative dp
        // gives 1 px; for example, 24 dp at density 3.0 gives 72.
        return Math.max(1, Math.round(dp *
            ctx.getResources().getDisplayMetrics().density));
    }

    /** The vertical padding of view, which the measured bar height leaves out. */
    public static int verticalOffset(View view) {
        return view.getPaddingTop() + view.getPaddingBottom();
    }

    /**
     * Returns the top waterfall inset of the display cutout, clamped at 0. It returns 0 when view
     * is null, when the view has no root insets (not attached), when there is no cutout, or when
     * the lookup throws.
     */
    public static int getCutoutTopInset(View view) {
        if (view == null) return 0;

        try {
            WindowInsets windowInsets = view.getRootWindowInsets();
            if (windowInsets == null) return 0;
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            return cutout == null ? 0 : Math.max(0, cutout.getWaterfallInsets().top);
        } catch (RuntimeException re) {
            return 0;
        }
    }
}
