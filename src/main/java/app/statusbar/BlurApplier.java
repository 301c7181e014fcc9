/*
 * Applies a blur level to a view through three reflective calls, run as a ThrowingRunnable so
 * reflection failures reach the caller.
 */
package app.statusbar;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class BlurApplier implements ThrowingRunnable {
    public final BlurParams blur;
    public final int mode;

    public final Integer radius;
    public final View view;

    public BlurApplier(View view, int mode, BlurParams blur, Integer radius) {
        this.view = view;
        this.mode = mode;
        this.blur = blur;
        this.radius = radius;
    }

    @Override // app.statusbar.ThrowingRunnable
    public final void run() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = this.mode;
        Object[] objArr = new Object[1];
        // Mode 0 turns view blur off; otherwise fixedMode forces 2, and without it the explicit
        // radius is used, which must then be non-null.
        objArr[0] = Integer.valueOf(i == 0 ? 0 : this.blur.fixedMode ? 2 : this.radius.intValue());
        ViewUtils.invoke(this.view, "setMiViewBlurMode", objArr);
        ViewUtils.invoke(this.view, "setMiBackgroundBlurMode", Integer.valueOf(i != 0 ? 1 : 0));
        // The background radius is mode times 2.75, rounded, so mode 40 gives 110 and mode 0 gives
        // 0.
        ViewUtils.invoke(this.view, "setMiBackgroundBlurRadius", Integer.valueOf(Math.round((i * 275.0f) / 100.0f)));
    }
}
