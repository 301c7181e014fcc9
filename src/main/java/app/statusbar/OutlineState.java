/*
 * Holds a view's outline provider and clip-to-outline flag as captured at construction. Next to
 * them sit a mutable corner radius, elevation and shape, which start as 0, 0 and null.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewOutlineProvider;

public final class OutlineState {
    public int cornerRadius;
    public int elevation;
    public final ViewOutlineProvider outlineProvider;
    public final boolean clipToOutline;
    public OutlineShapeProvider shape;

    // Remembers the view's original outline settings.
    public OutlineState(View view) {
        this.outlineProvider = view.getOutlineProvider();
        this.clipToOutline = view.getClipToOutline();
    }
}
