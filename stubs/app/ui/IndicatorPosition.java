// Stand-in for the component library scaffold's floating-action-button placement as LabelLayout reads it (offset, height).
package app.ui;

/** Where the floating action button goes: its x offset and its height, in px. */
public class IndicatorPosition {
    public final int offset;
    public final int height;

    public IndicatorPosition(int offset, int height) {
        this.offset = offset;
        this.height = height;
    }
}
