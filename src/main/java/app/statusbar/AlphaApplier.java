/*
 * Applies a card's tint and a percentage alpha to one child view; it is used as a BiConsumer whose
 * first argument is ignored.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.function.BiConsumer;

public final class AlphaApplier implements BiConsumer {
    public final ControlCardView card;
    public final int alpha;
    public final int tint;

    public AlphaApplier(ControlCardView controlCardView, int alpha, int tint) {
        this.card = controlCardView;
        this.alpha = alpha;
        this.tint = tint;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        View child = (View) obj2;
        this.card.applyTintTo(child);
        Drawable background = child.getBackground();
        int alpha = this.alpha;
        // alpha is a percentage, scaled to 0..255
        if (background != null) {
            // For example, alpha 50 gives 50 × 255 / 100 = 127.5, which rounds to 128. A view
            // without a background skips this step but is still tinted.
            child.getBackground().setAlpha(Math.round((alpha * 255.0f) / 100.0f));
        }
        ControlCardView.applyTint(child, alpha, this.tint);
    }
}
