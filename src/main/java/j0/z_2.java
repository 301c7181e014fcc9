package j0;

import app.settings.ui.SettingsControls;
import app.statusbar.DropdownView;

/**
 * An action bound to an item index; kind 1 chooses item index of a mirrored dropdown: the
 * dropdown selects it (and tells its listener), and the mirror draws again.
 */
public final class z_2 implements w4.a_2 {
    public final int index;
    public final int kind;
    public final Object captured;

    public z_2(int index, int kind, Object captured) {
        this.index = index;
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object a() {
        SettingsControls mirror = (SettingsControls) this.captured;
        ((DropdownView) mirror.owner).select(this.index);
        l0.h1_2 version = (l0.h1_2) mirror.state;
        version.h(version.g() + 1);
        return l4.m_2.a;
    }
}
