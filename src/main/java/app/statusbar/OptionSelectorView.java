package app.statusbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * A titled selector: a header showing the chosen entry and, below it, the list of entries that a
 * click on the header opens and closes. Picking an entry selects it, closes the list and hands the
 * index to the listener. Entries can carry an icon view from iconProvider; flagged entries are
 * shown but cannot be picked (the card style picker flags its CUSTOM style, which only results
 * from editing).
 */
public class OptionSelectorView extends LinearLayout {
    public final String[] entries;
    public final boolean[] checked;
    public final Function iconProvider;
    /** When set, the list stays open and the header does not toggle it. */
    public final boolean inline;
    public final IntConsumer listener;
    public final int surfaceColor;
    public final int textColor;
    public final int secondaryColor;
    public final int accentColor;
    public final LinearLayout header;
    public final TextView valueView;
    public final LinearLayout dropdown;
    public int selectedIndex;
    public boolean expanded;

    public OptionSelectorView(Context context, String title, String[] entries, int selectedIndex, int surfaceColor, int textColor, int secondaryColor, int accentColor, IntConsumer listener) {
        this(context, title, entries, selectedIndex, surfaceColor, textColor, secondaryColor, accentColor, null, null, false, listener);
    }

    public OptionSelectorView(Context context, String title, String[] entries, int selectedIndex, int surfaceColor, int textColor, int secondaryColor, int accentColor, boolean[] checked, Function iconProvider, boolean inline, IntConsumer listener) {
        super(context);
        this.entries = entries;
        this.selectedIndex = selectedIndex;
        this.surfaceColor = surfaceColor;
        this.textColor = textColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.checked = checked;
        this.iconProvider = iconProvider;
        this.inline = inline;
        this.listener = listener;
        setOrientation(VERTICAL);
        setContentDescription(title);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setMinimumHeight(dp(48));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16.0f);
        titleView.setTextColor(textColor);
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        valueView = new TextView(context);
        valueView.setTextSize(14.0f);
        valueView.setTextColor(secondaryColor);
        valueView.setMaxLines(1);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        header.addView(valueView, new LinearLayout.LayoutParams(-2, -2));
        header.setOnClickListener(new ToggleClickListener(this, 0));
        addView(header, new LinearLayout.LayoutParams(-1, -2));
        dropdown = new LinearLayout(context);
        dropdown.setOrientation(VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(surfaceColor);
        background.setCornerRadius(dp(12));
        dropdown.setBackground(background);
        for (int i = 0; i < entries.length; i++) {
            dropdown.addView(createRow(i), new LinearLayout.LayoutParams(-1, dp(48)));
        }
        addView(dropdown, new LinearLayout.LayoutParams(-1, -2));
        expanded = inline;
        dropdown.setVisibility(inline ? View.VISIBLE : View.GONE);
        refresh();
    }

    public final View createRow(int index) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), 0, dp(12), 0);
        Object icon = iconProvider == null ? null : iconProvider.apply(index);
        if (icon instanceof View) {
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(24), dp(24));
            iconParams.rightMargin = dp(12);
            row.addView((View) icon, iconParams);
        }
        TextView label = new TextView(getContext());
        label.setText(entries[index]);
        label.setTextSize(14.0f);
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.setOnClickListener(new ControlClickListener(this, row, index));
        if (!isOptionEnabled(index)) {
            row.setEnabled(false);
            row.setAlpha(0.35f);
        }
        return row;
    }

    /** Whether entry index is flagged. */
    public final boolean isChecked(int index) {
        return checked != null && index >= 0 && index < checked.length && checked[index];
    }

    public final boolean isOptionEnabled(int index) {
        return !isChecked(index);
    }

    /** Shows or hides the entry list; an opened list is scrolled into view once laid out. */
    public final void setExpanded(boolean expanded) {
        boolean open = expanded || inline;
        if (this.expanded == open) {
            return;
        }
        this.expanded = open;
        dropdown.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            post(new androidx.lifecycle.y_2(16, this));
        }
    }

    /** Selects index without telling the listener; out-of-range values are ignored. */
    public final void setSelectedIndex(int index) {
        if (index < 0 || index >= entries.length) {
            return;
        }
        selectedIndex = index;
        refresh();
    }

    public final void choose(int index) {
        if (!isEnabled() || !isOptionEnabled(index)) {
            return;
        }
        setExpanded(false);
        if (index == selectedIndex) {
            return;
        }
        setSelectedIndex(index);
        listener.accept(index);
    }

    /** Marks the selected row in the accent colour and the header shows its label. */
    public final void refresh() {
        valueView.setText(selectedIndex >= 0 && selectedIndex < entries.length ? entries[selectedIndex] : "");
        for (int i = 0; i < dropdown.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) dropdown.getChildAt(i);
            TextView label = (TextView) row.getChildAt(row.getChildCount() - 1);
            boolean selected = i == selectedIndex;
            label.setTextColor(selected ? accentColor : textColor);
            row.setSelected(selected);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // header is still null while the super constructor runs.
        if (header != null) {
            header.setEnabled(enabled);
            if (!enabled) {
                setExpanded(false);
            }
        }
        setAlpha(enabled ? 1.0f : 0.35f);
    }

    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
