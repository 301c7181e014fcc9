/*
 * Switches a card's two text views and its icon between a normal look loaded from resources and
 * the look they had when the binder was built. The constructor snapshots both text colors, the
 * secondary text and the icon visibility. showNormalCard finds the views for a target through the
 * locator and overwrites them, and restoreOriginal writes the snapshot back. The snapshot is taken
 * once, so views already changed before construction are restored to that changed state.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

public final class CardStateBinder {
    public final ReflectiveViewBinder locator;
    public final ColorStateList primaryColors;
    public final ColorStateList secondaryColors;
    public final String originalText;
    public final int originalVisibility;

    public CardStateBinder(ReflectiveViewBinder resourceLocator, ButtonViews boundViews) {
        this.locator = resourceLocator;
        this.primaryColors = boundViews.primaryText.getTextColors();
        TextView textView = boundViews.secondaryText;
        this.secondaryColors = textView.getTextColors();
        this.originalText = textView.getText().toString();
        this.originalVisibility = boundViews.icon.getVisibility();
    }

    public final void showNormalCard(Object object) {
        ReflectiveViewBinder locator = this.locator;
        ButtonViews buttonViews = locator.readViews(object);
        if (buttonViews == null) {
            return;
        }
        try {
            TextView textView = buttonViews.secondaryText;
            TextView textView2 = buttonViews.primaryText;
            Context context = textView2.getContext();
            // All three resource lookups run before any setter, so a missing id throws before
            // anything changes; the catch still reapplies the snapshot.
            ColorStateList titleColor = context.getColorStateList(locator.stage);
            ColorStateList bodyColor = context.getColorStateList(locator.variationSelector);
            String titleText = context.getString(locator.flags);
            textView2.setTextColor(titleColor);
            textView.setTextColor(bodyColor);
            // The loaded string goes into the secondary view; the primary view only gets a new
            // color.
            textView.setText(titleText);
            // 8 is View.GONE, so the icon also stops taking layout space.
            buttonViews.icon.setVisibility(8);
        }
        catch (Resources.NotFoundException notFoundException) {
            this.restoreOriginal(object);
            Log.w("FusionStatusBar", "phone manager normal card resources unavailable", notFoundException);
        }
    }

    public final void restoreOriginal(Object object) {
        ButtonViews buttonViews = this.locator.readViews(object);
        if (buttonViews == null) {
            return;
        }
        TextView textView = buttonViews.secondaryText;
        buttonViews.primaryText.setTextColor(this.primaryColors);
        textView.setTextColor(this.secondaryColors);
        textView.setText((CharSequence)this.originalText);
        buttonViews.icon.setVisibility(this.originalVisibility);
    }
}
