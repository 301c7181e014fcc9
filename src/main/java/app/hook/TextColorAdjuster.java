/*
 * Recolours a TextView whose default colour is a visible near-grey and whose e3.a_2.b value
 * against either ShadowStyle background is below 4.5. The new colour is chosen by the TextLevel.
 * Each change is stored as a pair (base list, applied list) in both
 * NotificationTextHelper.appliedTextColors and this instance's applied map. Views that no longer
 * qualify get their pair restored and are dropped from applied.
 */
package app.hook;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

public final class TextColorAdjuster implements BiConsumer {
    public final ShadowStyle style;
    public final Map applied;

    public TextColorAdjuster(ShadowStyle style, Map applied) {
        this.style = style;
        this.applied = applied;
    }

    @Override
    public void accept(Object t, Object u) {
        TextView view = (TextView) t;
        TextLevel level = (TextLevel) u;
        ColorStateList textColors = view.getTextColors();
        WeakHashMap appliedColors = NotificationTextHelper.appliedTextColors;
        ColorStatePair colorStatePair = (ColorStatePair) appliedColors.get(view);
        // This is a reference check. If the view still holds the exact list applied here, the
        // stored original is tested; otherwise colours set since are taken as the new original.
        boolean ownColors = colorStatePair != null && textColors == colorStatePair.second;
        ColorStateList colorStateList = ownColors ? colorStatePair.first : textColors;
        int defaultColor = colorStateList.getDefaultColor();
        if (view.isEnabled() && !colorStateList.isStateful()) {
            int red = Color.red(defaultColor);
            int green = Color.green(defaultColor);
            int blue = Color.blue(defaultColor);
            // Only near-grey, visible colors are adjusted.
            if (Color.alpha(defaultColor) != 0 && Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) <= 24) {
                ShadowStyle load = this.style;
                // The negated >= also holds when the value is NaN.
                if (!(e3.a_2.b(defaultColor, load.firstBackground) >= 4.5) || !(e3.a_2.b(defaultColor, load.secondBackground) >= 4.5)) {
                    int color = switch (level.ordinal()) {
                        case 0 -> load.firstColor;
                        case 1 -> load.secondColor;
                        case 2 -> load.thirdColor;
                        default -> throw new IncompatibleClassChangeError();
                    };
                    boolean alreadyApplied = ownColors && textColors.getDefaultColor() == color;
                    // When the view already shows the chosen colour and applied holds the same
                    // pair, nothing changes. When only the map entry is stale, the maps are
                    // refreshed without resetting the text colour.
                    if (!alreadyApplied || this.applied.get(view) != colorStatePair) {
                        if (!alreadyApplied) {
                            textColors = new ColorStateList(new int[][]{new int[0]},new int[]{color});
                        }
                        if (!alreadyApplied) {
                            view.setTextColor(textColors);
                        }
                        ColorStatePair pair = new ColorStatePair(colorStateList, textColors);
                        appliedColors.put(view, pair);
                        this.applied.put(view, pair);
                        return;
                    }
                    return;
                }
            }
        }
        // This is reached for disabled views, stateful or transparent colours, saturated colours,
        // or colours meeting both thresholds.
        if (colorStatePair != null) {
            NotificationTextHelper.restoreTextColor(view, colorStatePair);
        }
        this.applied.remove(view);
    }
}
