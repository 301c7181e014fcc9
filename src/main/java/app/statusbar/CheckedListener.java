/*
 * Passes a compound button's checked state to SettingsControls.setEnabledRecursive for a
 * container, then reports an int to the consumer.
 */
package app.statusbar;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.settings.ui.SettingsControls;

import java.util.function.IntConsumer;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout container;
    public final IntConsumer consumer;
    public final int[] values;

    public CheckedListener(LinearLayout container, IntConsumer consumer, int[] values) {
        this.container = container;
        this.consumer = consumer;
        this.values = values;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsControls.setEnabledRecursive(container, isChecked);
        // Only values[0] is read, so values needs at least one element; e.g. values {5} reports 5
        // when checked and 0 when unchecked.
        int value = isChecked ? values[0] : 0;
        consumer.accept(value);
    }
}
