/*
 * Computes horizontal centre positions for three items on a 282dp track from display settings and
 * a clock width level, and returns them wrapped in a TaskHost; item sizes scale with the level and
 * with per-item percentage settings.
 */
package app.statusbar;

public abstract class ArcLayout {
    public static final float ARC_270_X_BASE_DP = (float) Math.sin(Math.toRadians(50.0)) * 46.0F;

    /**
     * Negative levels clamp to 0, so the result is never negative for a positive original; e.g.
     * 6.0 at level 50 gives 3.0.
     */
    public static float scaleByLevel(float original, int level) {
        return original * Math.max(0, level) / 100.0f;
    }

    public static TaskHost computeArcLayout(DisplaySettings settings, int clockWidth, boolean center) {
        int leftMode = settings.leftMode;
        int rightMode = settings.rightMode;
        // Each entry of widths is used as a half-extent in the clamp below; e.g. mode 0 with
        // opacity1 50 gives 37 × 50 / 100 = 18.5.
        float leftWidth = (leftMode == 1 ? 54.0F : 37.0F) * settings.opacity1 / 100.0F;
        float rightWidth = Math.max(35.0F, Math.max(54.0F - (30.0F - scaleByLevel(6.0F, clockWidth)), scaleByLevel(8.5F, clockWidth) + 76.0F - 54.0F) + 1.0F) * settings.opacity2 / 100.0F;
        float thirdEnd = 244.0F - scaleByLevel(28.0F, clockWidth);
        float thirdBase = (scaleByLevel(34.0F, clockWidth) + thirdEnd - (244.0F - scaleByLevel(28.0F, clockWidth))) / 2.0F + 9.0F;
        float[] widths = {
            leftWidth,
            rightWidth,
            (scaleByLevel(10.5F, clockWidth) + thirdBase) * settings.opacity3 / 100.0F
        };
        float[] centers = {
            43.0F,
            151.0F,
            (scaleByLevel(34.0F, clockWidth) + thirdEnd + thirdEnd) / 2.0F
        };
        // The percentage offset becomes dp on the 282dp track and moves only the second item; e.g.
        // 50 gives 141.
        float dx = (center ? settings.offsetX : settings.offsetY) * 282.0F / 100.0F;
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            float cx;
            if (i == 1 && center && rightMode == 0) {
                cx = 54.0F;
            } else {
                // The modes index the three centres, so each must be 0, 1 or 2 or this throws
                // ArrayIndexOutOfBoundsException.
                cx = centers[i == 0 ? settings.leftMode : (i == 1 ? rightMode : settings.thirdMode)];
            }
            if (i == 1) {
                cx += dx;
            }
            float half = widths[i];
            // keep each item inside the 282dp track
            result[i] = Math.max(half + 1.0F, Math.min(282.0F - half - 1.0F, cx));
        }
        return new TaskHost(result);
    }
}
