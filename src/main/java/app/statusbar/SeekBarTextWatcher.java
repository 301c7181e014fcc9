/*
 * Copies numbers typed into a text field onto a seek bar. Only onTextChanged does work; mode 0
 * uses the number as the progress itself, and any other mode subtracts 25 so a 25-to-200 range
 * maps onto progress 0 to 175.
 */
package app.statusbar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

public final class SeekBarTextWatcher implements TextWatcher {
    public final int mode;
    public final SeekBar seekBar;

    public SeekBarTextWatcher(SeekBar seekBar, int i) {
        this.mode = i;
        this.seekBar = seekBar;
    }

    private final void handleAfterEdit(Editable editable) {
    }

    private final void handleEditableUpdate(Editable editable) {
    }

    private final void handleBeforeChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                handleEditableUpdate(s);
                return;
            default:
                handleAfterEdit(s);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        // Both modes call the same handler here.
        switch (this.mode) {
            case 0:
                handleBeforeChange(s, i, i2, i3);
                return;
            default:
                handleBeforeChange(s, i, i2, i3);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
        // Values from 25 to 200 are accepted; mode 0 uses them as progress, other modes offset by 25
        switch (this.mode) {
            case 0:
                try {
                    // Empty or non-numeric text makes parseInt throw; the exception is ignored and
                    // the seek bar stays unchanged.
                    int value = Integer.parseInt(s.toString());
                    if (value >= 25 && value <= 200) {
                        // For example, typing "100" sets progress 100, while "20" and "250" are
                        // ignored.
                        this.seekBar.setProgress(value);
                    }
                } catch (NumberFormatException e) {
                }
                return;
            default:
                try {
                    int value = Integer.parseInt(s.toString());
                    if (value >= 25 && value <= 200) {
                        // For example, typing "100" sets progress 75 and "25" sets progress 0.
                        this.seekBar.setProgress(value - 25);
                    }
                } catch (NumberFormatException e) {
                }
                return;
        }
    }
}
