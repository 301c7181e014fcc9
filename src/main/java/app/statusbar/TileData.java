/*
 * Builds the tile as a LinearLayout whose background is one GradientDrawable, followed by an icon
 * view and a vertical column holding a title and a subtitle; the constructor fixes the layout, and
 * setTint later changes only the colour of that same drawable.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Preview of one quick-settings tile in the editor: a rounded surface with the tile's icon and,
 * unless iconOnly, its title and state text. State 2 lays the texts beside the icon (a wide tile),
 * other states under it. An active tile gets the accent surface.
 */
public final class TileData extends LinearLayout {
    public final String key;
    public final boolean active;
    public final GradientDrawable surface = new GradientDrawable();
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public TileData(Context context, String key, String title, String subtitle, int state, boolean active, int iconSizeDp, boolean iconOnly, Bitmap icon) {
        super(context);
        this.key = key;
        this.active = active;
        float density = getResources().getDisplayMetrics().density;
        setOrientation(state == 2 ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = Math.round(8 * density);
        setPadding(padding, padding, padding, padding);
        this.surface.setCornerRadius(16 * density);
        // The inactive surface is grey at alpha 40 of 255, so the card beneath shows through.
        this.surface.setColor(active ? Color.rgb(52, 130, 255) : Color.argb(40, 128, 128, 128));
        setBackground(this.surface);
        int textColor = active ? Color.WHITE : Color.GRAY;
        this.iconView = new ImageView(context);
        this.iconView.setImageBitmap(icon);
        // An iconSizeDp of zero or less falls back to 24dp; at density 2.0 that is round(48.0) =
        // 48 px.
        int size = Math.round((iconSizeDp > 0 ? iconSizeDp : 24) * density);
        addView(this.iconView, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Beside the icon (state 2) the texts align to the start; under the icon they are centred.
        texts.setGravity(state == 2 ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        this.titleView = new TextView(context);
        this.titleView.setText(title);
        this.titleView.setTextSize(12.0f);
        this.titleView.setTextColor(textColor);
        // A single ellipsized line keeps a long title from making the tile taller or wider.
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(this.titleView);
        this.subtitleView = new TextView(context);
        this.subtitleView.setText(subtitle);
        this.subtitleView.setTextSize(10.0f);
        this.subtitleView.setTextColor(textColor);
        this.subtitleView.setSingleLine(true);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(this.subtitleView);
        // GONE drops the texts from layout, but the views still exist, so titleView and
        // subtitleView are never null.
        if (iconOnly) {
            texts.setVisibility(GONE);
        }
        // -2 is WRAP_CONTENT in both directions.
        addView(texts, new LinearLayout.LayoutParams(-2, -2));
        // The title serves as the accessibility label even when iconOnly hides it.
        setContentDescription(title);
    }

    /** Recolours the surface, e.g. with the card's blended colour. */
    public final void setTint(int color) {
        // Because surface is the background itself, recolouring it changes the drawn tile without
        // a new background.
        this.surface.setColor(color);
        invalidate();
    }
}
