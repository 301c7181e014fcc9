package app.statusbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.IntConsumer;

/**
 * A titled row of segments, one per label, with one selected. A click on another segment selects
 * it and hands its index to the listener; nothing happens while the picker is disabled. The
 * selected segment is filled with activeFill and labelled in the accent colour, the others show
 * inactiveFill text on the track colour.
 */
public final class ArrangementPicker extends LinearLayout {
    public final String[] labels;
    public final int activeFill;
    public final int inactiveFill;
    public final int trackColor;
    public final int accentColor;
    public final IntConsumer listener;
    public final LinearLayout row;
    public int selectedIndex;

    public ArrangementPicker(Context context, String title, String[] labels, int selectedIndex, int activeFill, int inactiveFill, int trackColor, int accentColor, IntConsumer listener) {
        super(context);
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.activeFill = activeFill;
        this.inactiveFill = inactiveFill;
        this.trackColor = trackColor;
        this.accentColor = accentColor;
        this.listener = listener;
        setOrientation(VERTICAL);
        int pad = dp(8);
        setPadding(0, pad, 0, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(14.0f);
        titleView.setTextColor(inactiveFill);
        addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        GradientDrawable track = new GradientDrawable();
        track.setColor(trackColor);
        track.setCornerRadius(dp(10));
        row.setBackground(track);
        row.setPadding(dp(2), dp(2), dp(2), dp(2));
        for (int i = 0; i < labels.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(labels[i]);
            segment.setTextSize(13.0f);
            segment.setGravity(Gravity.CENTER);
            segment.setMaxLines(1);
            final int index = i;
            segment.setOnClickListener(v -> select(index));
            row.addView(segment, new LinearLayout.LayoutParams(0, dp(36), 1.0f));
        }
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        rowParams.topMargin = dp(6);
        addView(row, rowParams);
        refresh();
    }

    /** Selects index and tells the listener, unless the picker is disabled or index is current. */
    public final void select(int index) {
        if (!isEnabled() || index == selectedIndex || index < 0 || index >= labels.length) {
            return;
        }
        selectedIndex = index;
        refresh();
        listener.accept(index);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // row is still null while the super constructor runs.
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            row.getChildAt(i).setEnabled(enabled);
        }
        // A disabled picker is drawn faded, as the other disabled controls of the editor are.
        setAlpha(enabled ? 1.0f : 0.35f);
    }

    public final void refresh() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView segment = (TextView) row.getChildAt(i);
            boolean selected = i == selectedIndex;
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(selected ? activeFill : 0);
            fill.setCornerRadius(dp(8));
            segment.setBackground(fill);
            segment.setTextColor(selected ? accentColor : inactiveFill);
            segment.setSelected(selected);
        }
    }

    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
