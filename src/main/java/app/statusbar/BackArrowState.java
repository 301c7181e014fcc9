package app.statusbar;

/**
 * One reading of the launcher back arrow, taken from its private fields. x is already mirrored for
 * an arrow on the right edge; scale is the horizontal direction the arrow is drawn in (-1 on the
 * right edge, 1 on the left).
 */
public final class BackArrowState {
    public final boolean right;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    /** The arrow background's own scale, 0 while hidden up to about 1 when fully pulled. */
    public final float progress;
    public final float alpha;
    public final float scale;

    public BackArrowState(boolean right, float x, float y, float width, float height, float progress, float alpha) {
        this.right = right;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.progress = progress;
        this.alpha = alpha;
        this.scale = right ? -1.0f : 1.0f;
    }
}
