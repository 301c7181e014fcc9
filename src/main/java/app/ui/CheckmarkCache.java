/*
 * Immutable value that groups a checkmark's three packed Offset points with a center and a stroke
 * width. It gives them field-by-field equality, a matching hash and a readable string form.
 */
package app.ui;

import f1.Offset;
import a1.ColorUtils;

public final class CheckmarkCache {
    public final float centerX;
    public final float centerY;
    public final long endPoint;
    public final long middlePoint;
    public final long startPoint;
    public final float strokeWidth;

    public CheckmarkCache(long startPoint, long middlePoint, long endPoint, float centerX, float centerY, float strokeWidth) {
        this.startPoint = startPoint;
        this.middlePoint = middlePoint;
        this.endPoint = endPoint;
        this.centerX = centerX;
        this.centerY = centerY;
        this.strokeWidth = strokeWidth;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CheckmarkCache) {
            CheckmarkCache checkmarkCache = (CheckmarkCache) obj;
            // Points are compared by Offset.isEqual on their packed longs, and the floats by
            // Float.compare, so two NaN values count as equal while 0.0f and -0.0f do not.
            return Offset.isEqual(this.startPoint, checkmarkCache.startPoint) && Offset.isEqual(this.middlePoint, checkmarkCache.middlePoint) && Offset.isEqual(this.endPoint, checkmarkCache.endPoint) && Float.compare(this.centerX, checkmarkCache.centerX) == 0 && Float.compare(this.centerY, checkmarkCache.centerY) == 0 && Float.compare(this.strokeWidth, checkmarkCache.strokeWidth) == 0;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields in constructor order: startPoint's hash times 31 seeds the chain, each
        // later point and float is passed to ColorUtils with 31, and strokeWidth's hash is added
        // last, so every field that equals checks also feeds the hash.
        return Float.hashCode(this.strokeWidth) + ColorUtils.hashFloat(this.centerY, ColorUtils.hashFloat(this.centerX, ColorUtils.hashLong(this.endPoint, ColorUtils.hashLong(this.middlePoint, Long.hashCode(this.startPoint) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        return "CheckmarkCache(startPoint=" + Offset.describe(this.startPoint) + ", middlePoint=" + Offset.describe(this.middlePoint) + ", endPoint=" + Offset.describe(this.endPoint) + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ", strokeWidth=" + this.strokeWidth + ")";
    }
}
