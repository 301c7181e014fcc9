/*
 * Shared dp size constants. minSize packs the spacing into both halves of a long.
 */
package app.ui;

import l4.MathKt;

public abstract class ScaffoldSizes {
    public static final long minSize;
    public static final float spacing;
    public static final float strokeWidth;
    public static final float elevation;
    public static final float iconSpacing;

    static {
        spacing = 16;
        // Packing works only because spacing is assigned first; before that, spacing is still 0.
        minSize = MathKt.packFloats(spacing, spacing);
        strokeWidth = 2;
        iconSpacing = 10;
        elevation = 17;
    }
}
