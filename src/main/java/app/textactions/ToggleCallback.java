package app.textactions;

import app.statusbar.SwitchControl;

/**
 * Change callback of a mirrored switch; kind 13 puts the new checked value on the real switch,
 * which tells its own listener.
 */
public final class ToggleCallback implements functions.Function1 {
    public final int kind;
    public final SwitchControl setting;

    public ToggleCallback(int kind, SwitchControl setting) {
        this.kind = kind;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object checked) {
        this.setting.setChecked((Boolean) checked);
        return l4.m_2.a;
    }
}
