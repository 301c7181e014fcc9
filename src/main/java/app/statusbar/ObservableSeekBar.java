/*
 * SeekBar that mirrors its enabled flag and progress into two l0.k1_2 state objects, so readers of
 * those states see changes made through the usual setters.
 */
package app.statusbar;

import android.content.Context;
import android.widget.SeekBar;

public final class ObservableSeekBar extends SeekBar {
    public l0.k1_2 activeState;
    /**
     * Gives read access to the listener, which SeekBar itself does not expose.
     */
    public SeekBar.OnSeekBarChangeListener changeListener;
    public l0.k1_2 valueState;

    public ObservableSeekBar(Context context) {
        super(context);
    }

    /**
     * Both getters need their state assigned first; the setters skip mirroring while it is still
     * null.
     */
    public final boolean getActive() {
        l0.k1_2 state = this.activeState;
        x4.i_2.b(state);
        return (Boolean) state.getValue();
    }

    public final int getValue() {
        l0.k1_2 state = this.valueState;
        x4.i_2.b(state);
        return ((Number) state.getValue()).intValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        l0.k1_2 state = this.activeState;
        if(state != null) {
            state.setValue(Boolean.valueOf(enabled));
        }
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.changeListener = onSeekBarChangeListener;
        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        l0.k1_2 state = this.valueState;
        if(state != null) {
            // Stores getProgress() rather than the argument because SeekBar clamps to its range:
            // setProgress(150) with max 100 records 100.
            state.setValue(Integer.valueOf(this.getProgress()));
        }
    }
}
