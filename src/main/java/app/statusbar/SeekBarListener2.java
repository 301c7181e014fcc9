package app.statusbar;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * Mode 0 mirrors progress into the fifth text field. Other modes drive the telemetry size.
 */
public final class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final Object target;

    public SeekBarListener2(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    private final void startTrackingField(SeekBar seekBar) {
    }

    private final void startTrackingSize(SeekBar seekBar) {
    }

    private final void stopTrackingField(SeekBar seekBar) {
    }

    private final void stopTrackingSize(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            case 0:
                String strValueOf = String.valueOf(i);
                // Text is rewritten only when it differs, so an unchanged value leaves the field
                // alone.
                if (!strValueOf.contentEquals(((EditText[]) this.target)[4].getText())) {
                    ((EditText[]) this.target)[4].setText(strValueOf);
                    break;
                }
                break;
            default:
                // Slider progress 0 corresponds to a size of 5
                int i2 = i + 5;
                MainActivity mainActivity = (MainActivity) this.target;
                TextView sizeLabel = (TextView) mainActivity.findViewById(R.id.telemetry_size_label);
                sizeLabel.setText(mainActivity.getString(R.string.telemetry_size_value, new Object[]{Integer.valueOf(i2)}));
                // Only user changes write config, and not while views are being refreshed, so
                // setting progress from code never writes it back.
                if (z && !mainActivity.updatingViews) {
                    NotificationWrapper configSnapshot = mainActivity.config;
                    PuzzleState puzzleState = configSnapshot.telemetry;
                    // Size is clamped to 5..14; e.g. progress 12 gives 17, stored as 14. For
                    // progress 0 or more, i2 is at least 5, so the 10 fallback is not reached.
                    int iMax = Math.max(5, Math.min(14, i2 <= 0 ? 10 : i2));
                    int[] iArr = new int[3];
                    // All three slot sizes take the same value, and every other telemetry field is
                    // copied unchanged.
                    for (int i3 = 0; i3 < 3; i3++) {
                        iArr[i3] = iMax;
                    }
                    mainActivity.applyConfig(configSnapshot.withTelemetry(new PuzzleState(puzzleState.enabled, puzzleState.positions, puzzleState.dualSpeed, puzzleState.currentMilliamps, puzzleState.currentPositive, iMax, iArr, puzzleState.alignments, puzzleState.fixedWidths, puzzleState.marginLefts, puzzleState.marginRights, puzzleState.verticalOffsets, puzzleState.bold, puzzleState.lineSpacings)));
                    break;
                }
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No mode reacts to the start or end of a touch.
        switch (this.mode) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }
}
