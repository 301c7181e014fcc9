/*
 * Supplies list rows for a fixed set of menu labels: each row is a horizontal layout with an icon
 * and a label of up to two lines on a rounded ripple background. Rows are built once and then
 * reused through a MenuItemHolder kept in the row's tag, so getView on a reused row only rebinds
 * the text, icon and content description for the position.
 */
package app.hook;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.IntFunction;

public final class MenuAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final String[] labels;
    public final int backgroundColor;
    public final int textColor;
    public final int accentColor;
    public final IntFunction<Drawable> iconProvider;

    public MenuAdapter(MainActivity activity, String[] labels, int backgroundColor, int textColor, int accentColor, IntFunction<Drawable> iconProvider) {
        this.activity = activity;
        // The labels are cloned, so later changes to the caller's array do not change the rows.
        this.labels = labels.clone();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.iconProvider = iconProvider;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View recycled, ViewGroup parent) {
        MenuItemHolder holder;
        LinearLayout root;
        // A view is reused only if it is a LinearLayout tagged with a MenuItemHolder; anything
        // else gets a new row built.
        if (recycled instanceof LinearLayout && recycled.getTag() instanceof MenuItemHolder) {
            root = (LinearLayout) recycled;
            holder = (MenuItemHolder) root.getTag();
        } else {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setMinimumHeight(dp(52));
            root.setPadding(dp(10), dp(10), dp(10), dp(10));

            // Keeps the accent's RGB and sets the alpha to 0x26, e.g. accent 0xFF3366CC gives
            // ripple colour 0x263366CC.
            ColorStateList ripple = ColorStateList.valueOf(0x26000000 | (accentColor & 0xFFFFFF));
            GradientDrawable backgroundMask = new GradientDrawable();
            backgroundMask.setColor(backgroundColor);
            backgroundMask.setCornerRadius(dp(14));

            // The opaque mask limits the ripple to the same rounded 14dp shape as the background.
            GradientDrawable rippleMask = new GradientDrawable();
            rippleMask.setColor(0xFFFFFFFF);
            rippleMask.setCornerRadius(dp(14));
            root.setBackground(new RippleDrawable(ripple, backgroundMask, rippleMask));

            ImageView icon = new ImageView(activity);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Icon and label are hidden from accessibility; the row's content description, set
            // from the label below, is read instead.
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            root.addView(icon, new LinearLayout.LayoutParams(dp(28), dp(28)));

            TextView label = new TextView(activity);
            label.setTextSize(16);
            label.setTextColor(textColor);
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            // Zero width with weight 1 lets the label take all the space left after the icon and
            // its 12dp margin.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            labelParams.setMarginStart(dp(12));
            root.addView(label, labelParams);

            holder = new MenuItemHolder(icon, label);
            root.setTag(holder);
        }

        holder.label.setText(labels[position]);
        // A reused row gets its icon replaced, or cleared when there is no provider, so it never
        // shows the previous position's icon.
        holder.icon.setImageDrawable(iconProvider == null ? null : iconProvider.apply(position));
        root.setContentDescription(labels[position]);
        return root;
    }

    public int dp(int value) {
        // Converts dp to pixels with the display density, e.g. dp(52) at density 2.75 gives 143.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
