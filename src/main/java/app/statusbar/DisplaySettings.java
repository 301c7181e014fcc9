/*
 * Immutable display settings whose constructor clamps every input. The three modes are held to
 * 0..2 and kept pairwise distinct, the opacities go through NotificationWrapper.normalizePercent,
 * and the offsets are held to -20..20. sameAs compares all nine fields and returns false for null.
 */
package app.statusbar;

public final class DisplaySettings {
    public final int leftMode;
    public final int rightMode;
    public final int thirdMode;
    public final int opacity1;
    public final int opacity2;
    public final int opacity3;
    public final int offsetX;
    public final int offsetY;
    public final boolean enabled;

    public DisplaySettings(int leftMode, int rightMode, int thirdMode, int opacity1, int opacity2, int opacity3, int offsetX, int offsetY, boolean enabled) {
        this.leftMode = Math.max(0, Math.min(2, leftMode));
        // The three modes are kept distinct from each other.
        int right = Math.max(0, Math.min(2, rightMode));
        if (right == this.leftMode) {
            // On a clash, right becomes 1 if left is 0, and 0 otherwise.
            right = this.leftMode == 0 ? 1 : 0;
        }
        this.rightMode = right;
        int third = Math.max(0, Math.min(2, thirdMode));
        // With left and right distinct in 0..2, 3 minus both is the one value left. For example,
        // inputs (5, 2, 2) give left 2, right 0 and third 3-2-0 = 1.
        this.thirdMode = third == this.leftMode || third == this.rightMode ? 3 - this.leftMode - this.rightMode : third;
        this.opacity1 = NotificationWrapper.normalizePercent(opacity1);
        this.opacity2 = NotificationWrapper.normalizePercent(opacity2);
        this.opacity3 = NotificationWrapper.normalizePercent(opacity3);
        this.offsetX = Math.max(-20, Math.min(20, offsetX));
        this.offsetY = Math.max(-20, Math.min(20, offsetY));
        this.enabled = enabled;
    }

    public static DisplaySettings defaults() {
        return new DisplaySettings(0, 1, 2, 100, 100, 100, 0, 0, true);
    }

    public final boolean sameAs(DisplaySettings other) {
        boolean same = other != null && this.leftMode == other.leftMode && this.rightMode == other.rightMode && this.thirdMode == other.thirdMode && this.opacity1 == other.opacity1 && this.opacity2 == other.opacity2 && this.opacity3 == other.opacity3 && this.offsetX == other.offsetX && this.offsetY == other.offsetY && this.enabled == other.enabled;
        return same;
    }
}
