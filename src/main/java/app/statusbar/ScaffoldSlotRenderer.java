package app.statusbar;

import app.settings.ui.SettingsControls;

public final class ScaffoldSlotRenderer implements w4.f_2 {

    public final int selectedIndex;
    public final SettingsControls holder;

    public ScaffoldSlotRenderer(int i, SettingsControls settingsControls) {
        this.selectedIndex = i;
        this.holder = settingsControls;
    }

    @Override // w4.f_2
    public final Object c(Object obj, Object obj2, Object obj3) {
        l0.t_2 composer = (l0.t_2) obj2;
        int changed = (Integer) obj3;
        // The body runs only when the bit test on changed passes; otherwise the else branch is
        // taken.
        if (composer.O(changed & 1, (changed & 17) != 16)) {
            z0.q_2 modifier = r.e1_2.g(z0.n_2.a, 24);
            w1.n0_2 measurePolicy = r.l_2.d(z0.c_2.d, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            l0.q1_2 localMap = composer.l();
            z0.q_2 materializedModifier = z0.a_2.c(composer, modifier);
            y1.y_2 nodeFactory = y1.f_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            l0.u_2.x(measurePolicy, composer, y1.f_2.e);
            l0.u_2.x(localMap, composer, y1.f_2.d);
            l0.u_2.p(composer, compositeKeyHash, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(materializedModifier, composer, y1.f_2.c);
            int selected = ((OptionSelectorView) this.holder.owner).selectedIndex;
            // Only the currently selected entry shows the check icon
            if (this.selectedIndex == selected) {
                // Each branch passes its own constant key and closes with p(false), so both paths
                // keep the same open and close pairing before the outer p(true).
                composer.W(1119419448);
                p5.a0_2.c(l4.j_2.n(), null, null, ((t5.b_2) composer.j(t5.c_2.a)).f(), composer, 48, 4);
                composer.p(false);
            } else {
                composer.W(342369271);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}
