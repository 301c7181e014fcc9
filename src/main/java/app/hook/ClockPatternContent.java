/*
 * Called with a composer object and int flags, it either calls R alone or builds, through the
 * composer, a node holding the ObservableEditText's value, active flag and label plus a
 * TextChangeCallback. When state holds TRUE, it adds the clock_format_invalid message from
 * resources.
 */
package app.hook;

import android.widget.LinearLayout;

import io.github.yudigaga.fusionstatusbar.R;

public final class ClockPatternContent implements w4.e_2 {
    public final ObservableEditText item;
    public final boolean active;
    public final String label;
    public final LinearLayout container;
    public final l0.k1_2 state;

    public ClockPatternContent(ObservableEditText item, boolean active, String label, LinearLayout container, l0.k1_2 state) {
        this.item = item;
        this.active = active;
        this.label = label;
        this.container = container;
        this.state = state;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        l0.t_2 composer = (l0.t_2) obj;
        int flags = (Integer) obj2;
        // With flags 2, O receives 0 and false; flags 3 gives 1 and true. When O returns false,
        // nothing is built and only R is called.
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            r.a0_2 arrangement = r.e1_2.a;
            float paddingDp = 8;
            z0.q_2 modifier = r.b_2.o(arrangement, 0,
                    paddingDp, 1);
            r.t_2 measurePolicy = r.r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            l0.q1_2 localMap = composer.l();
            z0.q_2 modifierResult = z0.a_2.c(composer, modifier);
            y1.g_2.c.getClass();
            y1.y_2 constructor = y1.f_2.b;
            composer.Z();
            // When S is set, k receives the constructor; otherwise j0 is called. The matching
            // p(true) comes after the state check.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.j0();
            }
            l0.u_2.x(measurePolicy, composer, y1.f_2.e);
            l0.u_2.x(localMap, composer, y1.f_2.d);
            l0.u_2.p(composer, compositeKey, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(modifierResult, composer, y1.f_2.c);
            ObservableEditText item = this.item;
            String text = item.getValue();
            j2.p0_2 textStyle = j2.p0_2.a(((t5.i_2) composer.j(t5.j_2.a)).a(), ((t5.b_2) composer.j(t5.c_2.a)).d(), 0L, null, 0L, 16777214);
            boolean itemActive = item.getActive();
            // When this.active is true, both int arguments are 2 and the inactive flag is false;
            // otherwise they are 1, 1 and true.
            boolean inactive = !this.active;
            int primary = this.active ? 2 : 1;
            int secondary = this.active ? 2 : 1;
            long spacing = l4.e_2.a(14, 12);
            z0.q_2 testTag = z1.g0_2.r(z0.n_2.a, "setting_clock_pattern");
            boolean changedItem = composer.h(item);
            Object onChange = composer.L();
            // A new TextChangeCallback is made and stored with g0 only when h reports the item or
            // L returns the l0.o_2.a marker; otherwise the object from L is reused.
            if (changedItem || onChange == l0.o_2.a) {
                onChange = new TextChangeCallback(item, 0);
                composer.g0(onChange);
            }
            p5.s_2.o(text, (w4.c_2) onChange, testTag, spacing, 0L, paddingDp, this.label, 0L, 0L, true, itemActive, textStyle, null, null, null, null, inactive, secondary, primary, null, null, null, composer, 805506432, 0, 15853968);
            if ((Boolean) this.state.getValue()) {
                // Each branch calls W with its own key and then p(false), so both paths make the
                // same pair of calls.
                composer.W(-899552642);
                String message = this.container.getContext().getString(R.string.clock_format_invalid);
                x4.i_2.d(message, "getString(...)");
                p5.s_2.m(message, null, g1.x_2.d(4291376180L), l4.e_2.B(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                composer.p(false);
            } else {
                composer.W(-2116173403);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.R();
        }
        return l4.n_2.a;
    }
}
