package d0;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.settings.ui.SettingsControls;
import app.statusbar.DesktopConfig;
import app.statusbar.ObservableSeekBar;
import app.statusbar.SpinnerView;

/**
 * One class for several one-argument callbacks; kind picks the body and captured holds its object.
 * 9: the search field's keyboard action; the search runs as the user types, so the action only
 * ends the input (the stand-in keyboard controller has nothing to hide).
 * 10: updates the back-gesture preview view with the desktop config.
 * 11: semantics of a mirrored dropdown's header: its title as the content description.
 * 12: a mirrored seek bar's new value: the bar moves there and its listener hears a user change.
 * 14: view factory that hands out the captured layout, detached from any earlier parent.
 */
public final class e0_2 implements w4.c_2 {
    public final int kind;
    public final Object captured;

    public e0_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object h(Object arg) {
        switch (this.kind) {
            case 9:
                return l4.m_2.a;
            case 10:
                ((SpinnerView) arg).setConfig((DesktopConfig) this.captured);
                return l4.m_2.a;
            case 11: {
                View dropdown = (View) ((SettingsControls) this.captured).owner;
                g2.u_2.c((g2.w_2) arg, String.valueOf(dropdown.getContentDescription()));
                return l4.m_2.a;
            }
            case 12: {
                ObservableSeekBar seekBar = (ObservableSeekBar) this.captured;
                int progress = Math.round(((Number) arg).floatValue());
                seekBar.setProgress(progress);
                SeekBar.OnSeekBarChangeListener listener = seekBar.changeListener;
                if (listener != null) {
                    listener.onProgressChanged(seekBar, seekBar.getProgress(), true);
                }
                return l4.m_2.a;
            }
            default: {
                x4.i_2.e((Context) arg, "context");
                LinearLayout layout = (LinearLayout) this.captured;
                ViewParent parent = layout.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(layout);
                }
                return layout;
            }
        }
    }
}
