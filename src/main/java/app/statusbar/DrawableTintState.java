/*
 * Captures a drawable's alpha and color filter, plus any tint queued for it, and for
 * GradientDrawable or ColorDrawable its solid and gradient colors, so the look can be put back
 * later. The view is held only through a weak reference.
 */
package app.statusbar;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class DrawableTintState {
    public final boolean isSolid;
    public CardMode owner;
    public ColorStateList savedTintList;
    public PorterDuff.Mode savedTintMode;
    public boolean savedHasTint;

    public int alpha;
    public ColorFilter colorFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public boolean tintDirty = true;
    public float alphaFraction = 1f;
    public ColorStateList solidColorList;
    // Cloned so later changes to the drawable don't affect the saved colors.
    public int[] gradientColors;
    public WeakReference<View> viewRef;

    public DrawableTintState(View view, CardMode m, Drawable d) {
        viewRef = new WeakReference<>(view);
        owner = m;
        alpha = d.getAlpha();
        colorFilter = d.getColorFilter();
        // Removing the entry hands the queued tint to this state so it is consumed once; its color
        // filter replaces the drawable's only when non-null.
        TintState ts = (TintState) ViewUtils.pendingTints.remove(d);
        if (ts != null) {
            if (ts.colorFilter != null) colorFilter = ts.colorFilter;
            savedTintList = ts.tintList;
            savedTintMode = ts.tintMode;
            savedHasTint = ts.hasTint;
        }
        // Only these two types fill solidColorList; for any other drawable it and gradientColors
        // stay null.
        isSolid = d instanceof GradientDrawable || d instanceof ColorDrawable;
        if (d instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) d;
            solidColorList = gd.getColor();
            int[] colors = gd.getColors();
            // A gradient without a colors array keeps this null.
            gradientColors = colors == null ? null : colors.clone();
        } else if (d instanceof ColorDrawable) {
            solidColorList = ColorStateList.valueOf(((ColorDrawable) d).getColor());
        }
    }
}
