/*
 * A list adapter that shows each string of a fixed array as a row with a rounded ripple
 * background, an optional icon and a label of up to two lines. getView reuses a recycled row when
 * it is a LinearLayout tagged with an IconLabelPair. Otherwise it builds the row and stores that
 * holder in the tag. Then, in both cases, it binds the text, the icon from iconProvider and the
 * content description for the position.
 */
package app.statusbar;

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

public final class ItemAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final String[] items;

    public final int backgroundColor;
    public final int textColor;
    public final int rippleColor;
    /**
     * Called with the row position. Its result is cast to Drawable; a null provider yields no
     * icon.
     */
    public final IntFunction iconProvider;

    public ItemAdapter(
            MainActivity activity,
            String[] items,
            int backgroundColor,
            int textColor,
            int rippleColor,
            IntFunction iconProvider
    ) {
        this.activity = activity;
        // Clones the array, so later changes to the caller's array do not change the list or its
        // count.
        this.items = items.clone();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.rippleColor = rippleColor;
        this.iconProvider = iconProvider;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        IconLabelPair holder;
        // A reused row keeps its background and colours. Only text, icon and description are
        // rebound below.
        if (convertView instanceof LinearLayout && convertView.getTag() instanceof IconLabelPair) {
            row = (LinearLayout) convertView;
            holder = (IconLabelPair) row.getTag();
        } else {
            final MainActivity host = activity;
            row = new LinearLayout(host);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dpToPx(52));
            row.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
            // & binds tighter than |, so the RGB of rippleColor is kept and its alpha is forced to
            // 0x26. For example, 0xFF2196F3 becomes 0x262196F3.
            final ColorStateList ripple = ColorStateList.valueOf(0x26000000 | rippleColor & 0x00ffffff);
            final GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(dpToPx(14));
            // The opaque mask uses the same 14 dp radius, so the ripple stays inside the rounded
            // shape.
            final GradientDrawable mask = new GradientDrawable();
            mask.setColor(0xffffffff);
            mask.setCornerRadius(dpToPx(14));
            row.setBackground(new RippleDrawable(ripple, background, mask));

            final ImageView icon = new ImageView(host);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The icon and label are hidden from accessibility. The row's content description is
            // set to the item text instead.
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            row.addView(icon, new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28)));
            final TextView label = new TextView(host);
            label.setTextSize(16F);
            label.setTextColor(textColor);
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            final LinearLayout.LayoutParams labelParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
            labelParams.setMarginStart(dpToPx(12));
            row.addView(label, labelParams);
            holder = new IconLabelPair(icon, label);
            row.setTag(holder);
        }
        holder.label.setText(items[position]);
        // Setting null when there is no provider clears any icon left on a recycled row.
        holder.icon.setImageDrawable(
                iconProvider == null ? null : (Drawable) iconProvider.apply(position));
        row.setContentDescription(items[position]);
        return row;
    }

    /**
     * Rounds dp times density. For example, 52 dp at density 2.75 gives 143 px.
     */
    public int dpToPx(int dp) {
        final float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
