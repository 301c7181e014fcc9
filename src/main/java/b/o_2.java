package b;

import android.widget.Button;
import android.widget.SeekBar;

import app.settings.ui.SettingsControls;
import app.statusbar.DropdownView;
import app.statusbar.ObservableSeekBar;

/**
 * One class for several no-argument actions; kind picks the body and captured holds its object.
 * 9: the header of a mirrored dropdown was clicked: it opens or closes, and the mirror draws again.
 * 10: a mirrored seek bar's drag ended: its listener hears onStopTrackingTouch.
 * 12: a mirrored button was clicked: the real button performs the click.
 * 18: the next element waiting in a channel, or its failed result when none is.
 * 23: effect after each composition of a sheet: reads the back-gesture state of the holder, so
 * the sheet's handler is registered with the state it last saw (the stand-in dispatcher keeps no
 * further info to publish).
 * 27: sends a snapshot observer's pending change notifications.
 */
public final class o_2 implements w4.a_2 {
    public final int kind;
    public final Object captured;

    public o_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 9: {
                SettingsControls mirror = (SettingsControls) this.captured;
                DropdownView dropdown = (DropdownView) mirror.owner;
                dropdown.expanded = !dropdown.expanded;
                l0.h1_2 version = (l0.h1_2) mirror.state;
                version.h(version.g() + 1);
                return l4.m_2.a;
            }
            case 10: {
                ObservableSeekBar seekBar = (ObservableSeekBar) this.captured;
                SeekBar.OnSeekBarChangeListener listener = seekBar.changeListener;
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
                return l4.m_2.a;
            }
            case 12:
                ((Button) this.captured).performClick();
                return l4.m_2.a;
            case 18:
                // tryReceive of a delta channel (drained by the mouse-wheel scrolling of LayoutRefresher).
                return ((h5.c_2) this.captured).tryReceive();
            case 23: {
                v3.e_2 holder = (v3.e_2) this.captured;
                holder.a.getValue();
                return l4.m_2.a;
            }
            default: {
                x0.t_2 observer = (x0.t_2) this.captured;
                while (observer.b()) {
                }
                return l4.m_2.a;
            }
        }
    }
}
