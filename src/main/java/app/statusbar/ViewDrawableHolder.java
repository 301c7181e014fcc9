/*
 * Per-view record pairing a view with its TileSpec, mode and RadiusProvider, plus a background and
 * state flags; enabled starts true, the rest false.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewDrawableHolder {
    public final View view;
    public final TileSpec animator;

    public Drawable background;

    public boolean focused;
    public boolean hovered;
    public boolean pressed;
    public boolean enabled = true;
    public final RadiusProvider callback;
    public boolean hasTouched;
    public final int mode;

    public ViewDrawableHolder(View v, TileSpec s, int m, RadiusProvider c) {
        view = v;
        animator = s;
        mode = m;
        callback = c;
    }
}
