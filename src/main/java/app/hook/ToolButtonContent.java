/*
 * Content lambda for one tool button. Three things are each remembered in the composer and rebuilt
 * only when their input changes: the drawable for iconRes, a value derived from it at 48 by 48,
 * and a click handler built around button. They are then passed, with enabled and a modifier
 * carrying "tool_" plus toolName, to the rendering call.
 */
package app.hook;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public final class ToolButtonContent implements w4.e_2 {
    public final int iconRes;
    public final String toolName;
    public final ImageButton button;
    public final boolean enabled;
    public final LinearLayout container;

    public ToolButtonContent(int i, String str, ImageButton imageButton, boolean z, LinearLayout linearLayout) {
        this.iconRes = i;
        this.toolName = str;
        this.button = imageButton;
        this.enabled = z;
        this.container = linearLayout;
    }

    @Override // w4.e_2
    public final Object g(Object obj, Object obj2) {
        l0.t_2 composer = (l0.t_2) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            boolean iconChanged = composer.d(this.iconRes);
            Object cachedDrawable = composer.L();
            l0.h_2 empty = l0.o_2.a;
            // Reuses the remembered drawable unless iconRes changed or nothing has been stored
            // yet, which the empty marker signals.
            if (iconChanged || cachedDrawable == empty) {
                cachedDrawable = this.container.getContext().getDrawable(this.iconRes);
                composer.g0(cachedDrawable);
            }
            Drawable drawable = (Drawable) cachedDrawable;
            // iconRes is checked again because each remembered slot tracks its own key.
            boolean iconChanged2 = composer.d(this.iconRes);
            Object cachedBitmap = composer.L();
            if (iconChanged2 || cachedBitmap == empty) {
                // A missing drawable stores null instead of failing.
                cachedBitmap = drawable != null ? z4.a_2.F(drawable, 48, 48) : null;
                composer.g0(cachedBitmap);
            }
            Bitmap bitmap = (Bitmap) cachedBitmap;
            // The tag text is "tool_" plus toolName, e.g. "tool_blur" for a tool named blur.
            z0.q_2 modifier = z1.g0_2.r(r.e1_2.g(z0.n_2.a, 48), "tool_" + this.toolName);
            ImageButton imageButton = this.button;
            boolean buttonChanged = composer.h(imageButton);
            Object onClick = composer.L();
            // The click handler is rebuilt only when button differs from the one seen in the
            // previous run.
            if (buttonChanged || onClick == empty) {
                onClick = new b.o_2(13, imageButton);
                composer.g0(onClick);
            }
            p5.s_2.h((w4.a_2) onClick, modifier, this.enabled, 0L, 0.0f, 0.0f, 0.0f, t0.k_2.c(-147577884, new d0.s_2(9, bitmap, this.toolName), composer), composer, 100663296, 248);
        } else {
            composer.R();
        }
        return l4.n_2.a;
    }
}
