package app.statusbar;

import android.content.Context;
import android.widget.Switch;

/**
 * The hidden Switch behind a settings row. It mirrors its checked and enabled state into two state
 * holders that the Compose row reads; either holder may be null until assigned.
 */
public final class SwitchControl extends Switch {
    public l0.k1_2 checkedState;
    public l0.k1_2 enabledState;

    public SwitchControl(Context context) {
        super(context);
    }

    public final boolean getValue() {
        l0.k1_2 state = this.checkedState;
        return state != null ? (Boolean) state.getValue() : isChecked();
    }

    public final boolean getActive() {
        l0.k1_2 state = this.enabledState;
        return state != null ? (Boolean) state.getValue() : isEnabled();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Still null while the Switch constructor sets the initial state.
        if (this.checkedState != null) {
            this.checkedState.setValue(Boolean.valueOf(checked));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.enabledState != null) {
            this.enabledState.setValue(Boolean.valueOf(enabled));
        }
    }
}
