// Stand-in for androidx.core GradientColorInflaterCompat.ColorStops (colors and offsets of a gradient).
package graphics;

import java.util.List;

/** A gradient's colour stops: colors with their offsets (0..1). */
public final class VelocityTrackers {
    public final int[] colors;
    public final float[] offsets;

    /** Stops from the parsed item lists (Integer colours, Float offsets). */
    public VelocityTrackers(List colors, List offsets) {
        int size = colors.size();
        this.colors = new int[size];
        this.offsets = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = (Integer) colors.get(i);
            this.offsets[i] = (Float) offsets.get(i);
        }
    }

    /** Two stops: start at 0, end at 1. */
    public VelocityTrackers(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.offsets = new float[]{0.0f, 1.0f};
    }

    /** Three stops: start at 0, center at 0.5, end at 1. */
    public VelocityTrackers(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.offsets = new float[]{0.0f, 0.5f, 1.0f};
    }
}
