/*
 * Gives a view an outline that follows a tile spec. When the spec's height field equals 3, the
 * outline is an oval filling the view. Otherwise it is a rounded rectangle whose corner radius the
 * RadiusProvider computes for that view.
 */
package app.statusbar;

public final class OutlineProvider extends android.view.ViewOutlineProvider {
    public final app.statusbar.RadiusProvider shape;
    public final app.statusbar.TileSpec style;

    public OutlineProvider(final app.statusbar.RadiusProvider shape, final app.statusbar.TileSpec tile) {
        this.shape = shape;
        this.style = tile;
    }

    @Override
    public final void getOutline(android.view.View view, final android.graphics.Outline outline) {
        if (style.height == 3) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), shape.cornerRadius(view));
        }
    }
}
