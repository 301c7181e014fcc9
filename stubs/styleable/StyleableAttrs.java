// Stand-in for androidx.core's R.styleable arrays (ColorStateListItem, GradientColor, GradientColorItem).
package styleable;

import io.github.yudigaga.fusionstatusbar.R;

/** Attribute id arrays for obtainAttributes, sorted by id as aapt sorts them. */
public final class StyleableAttrs {
    /** color, alpha, lStar, then the app's alpha and lStar. */
    public static final int[] COLOR_STATE_LIST_ITEM = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
    /** startColor, endColor, type, centerX, centerY, gradientRadius, tileMode, centerColor, startX, startY, endX, endY. */
    public static final int[] GRADIENT_COLOR = {
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
            android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    /** color, offset. */
    public static final int[] GRADIENT_COLOR_ITEM = {android.R.attr.color, android.R.attr.offset};

    private StyleableAttrs() {
    }
}
