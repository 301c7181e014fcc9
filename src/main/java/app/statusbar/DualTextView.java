/*
 * Shows a string as one or two centred, single-line white labels stacked vertically, split at the
 * first newline. The second row stays hidden unless the string has a newline. The layout itself
 * carries the accessibility description, while both labels are excluded from accessibility.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DualTextView extends LinearLayout {
    public final TextView titleView;
    public final TextView subtitleView;
    public int selectedIndex = -1;
    public int tag;
    public String text = "";

    public DualTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        titleView = createTextView(context);
        subtitleView = createTextView(context);
        // Both rows have zero height and weight 1, so they split the height equally when both are
        // visible; a GONE subtitle leaves the whole height to the title.
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(subtitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        subtitleView.setVisibility(GONE);
    }

    public static TextView createTextView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(Color.WHITE);
        view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        return view;
    }

    public final int measureMaxWidth() {
        TextView titleView = this.titleView;
        float titleWidth = titleView.getPaint().measureText(String.valueOf(titleView.getText()));
        TextView subView = this.subtitleView;
        float textWidth = subView.getPaint().measureText(String.valueOf(subView.getText()));
        // Returns the wider of the two texts, rounded up and at least 1: widths 37.2 and 20 give
        // 38, and two empty texts give 1. The subtitle is measured even while it is hidden.
        return Math.max(1, (int) Math.ceil(Math.max(titleWidth, textWidth)));
    }

    public final void setDualText(String value) {
        if (value == null) value = "";
        // Null is mapped to "" first, so null and "" count as the same text, and repeating the
        // current text returns before either view is touched.
        if (value.equals(text)) return;
        text = value;
        // Example: "12:30\nMon" gives the title "12:30", a visible subtitle "Mon" and the
        // description "12:30 Mon". Any later newlines stay inside the subtitle.
        int split = value.indexOf('\n');
        String title = split < 0 ? value : value.substring(0, split);
        titleView.setText(title);
        TextView second = subtitleView;
        if (split < 0) {
            if (second.getVisibility() != GONE) second.setVisibility(GONE);
        } else {
            second.setText(value.substring(split + 1));
            if (second.getVisibility() != VISIBLE) second.setVisibility(VISIBLE);
        }
        setContentDescription(value.replace('\n', ' '));
    }
}
