package app.statusbar;

import android.widget.SeekBar;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

/**
 * The spanning-fusion offset bars of the status-bar form: progress 0 to 48 is an offset of -24 to
 * 24 dp, horizontal or vertical. The label always follows; the config changes only for user drags
 * while the activity is not binding its views.
 */
public final class SpanSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView label;
    public final boolean horizontal;

    public SpanSeekListener(MainActivity activity, TextView label, boolean horizontal) {
        this.activity = activity;
        this.label = label;
        this.horizontal = horizontal;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        int offset = progress - 24;
        this.label.setText(offset + " dp");
        MainActivity owner = this.activity;
        if (!fromUser || owner.bindingInProgress || owner.config == null) {
            return;
        }
        owner.applyConfig(owner.config.with(this.horizontal ? "span_horizontal_offset" : "span_vertical_offset", offset));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
