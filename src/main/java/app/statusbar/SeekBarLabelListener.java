/*
 * Seek bar listener that shows baseValue plus the progress and the unit in a label on every
 * change. The listener is told the value only for user changes.
 */
package app.statusbar;

import android.widget.SeekBar;

import java.util.function.IntConsumer;

public final class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener {
    public final ValueTextView label;
    public final int baseValue;
    public final String unit;
    public final IntConsumer listener;

    public SeekBarLabelListener(
            final ValueTextView label,
            final int baseValue,
            final String unit,
            final IntConsumer listener
    ) {
        this.label = label;
        this.baseValue = baseValue;
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // The two ints are added before the unit is appended. Base 10, progress 5 and unit "dp"
        // give "15dp", not "105dp".
        final String text = this.baseValue + n + this.unit;

        this.label.setText(text);

        // Programmatic progress changes update the label but do not reach the listener.
        if (b) {
            this.listener.accept(this.baseValue + n);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

}
