/*
 * Compose content for the clock pattern setting: it emits one layout node holding a text field
 * bound to a ValidatedEditText, and adds an error text while the shared validState flag reads
 * true. Edits flow back through a remembered TextSetter, while the field's value and enabled flag
 * and the fallback string are read again on each recomposition.
 */
package app.statusbar;

import android.widget.LinearLayout;

import io.github.yudigaga.fusionstatusbar.R;

public final class ClockPatternContent implements w4.e_2 {
    public final ValidatedEditText source;
    public final boolean flipped;
    public final String fallback;
    public final l0.k1_2 validState;
    public final LinearLayout container;

    @Override
    public final Object g(Object arg1, Object arg2) {
        l0.t_2 composer = (l0.t_2) arg1;
        int integer = (Integer) arg2;
        // The low bits of the second argument tell whether this content may be skipped; when it
        // may, the else branch calls R() and nothing is emitted.
        if (composer.O(integer & 1, (integer & 3) != 2)) {
            float spacing = 8;
            z0.q_2 modifier = r.b_2.o(r.e1_2.a, 0.0F, spacing, 1);
            r.t_2 rowPolicy = r.r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
            int j = Long.hashCode(composer.T);
            l0.q1_2 parent = composer.l();
            z0.q_2 node = z0.a_2.c(composer, modifier);
            y1.g_2.c.getClass();
            y1.y_2 set = y1.f_2.b;
            // A new node is created through the factory only while the composer is inserting,
            // otherwise the existing one is reused; the setters below then store the layout
            // policy, parent locals, key hash and modifier on it before the children are emitted.
            composer.Z();
            if (composer.S) {
                composer.k(set);
            } else {
                composer.j0();
            }
            l0.u_2.x(rowPolicy, composer, y1.f_2.e);
            l0.u_2.x(parent, composer, y1.f_2.d);
            l0.u_2.p(composer, j, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(node, composer, y1.f_2.c);
            ValidatedEditText field = source;
            String text = field.getValue();
            j2.p0_2 clockFieldTextStyle = j2.p0_2.a(((t5.i_2) composer.j(t5.j_2.a)).a(), ((t5.b_2) composer.j(t5.c_2.a)).d(), 0L, null, 0L, 16777214);
            boolean enabled = field.getActive();
            boolean singleLine = !flipped;
            int align = flipped ? 2 : 1;
            int exceptAi = flipped ? 2 : 1;
            long l = l4.o_2.a(14, 12);
            z0.q_2 modifier3 = z1.g0_2.r(z0.n_2.a, "setting_clock_pattern");
            boolean changed = composer.h(field);
            Object temp = composer.L();
            // The TextSetter is rebuilt and stored only when the field instance changed or the
            // slot is still empty, so recompositions with the same field reuse one callback.
            if (changed || temp == l0.o_2.a) {
                temp = new TextSetter(field, 0);
                composer.g0(temp);
            }
            p5.s_2.o(text, (w4.c_2) temp, modifier3, l, 0L, spacing, fallback, 0L, 0L, true, enabled, clockFieldTextStyle, null, null, null, null, singleLine, exceptAi, align, null, null, null, composer, 805506432, 0, 15853968);
            if (((Boolean) validState.getValue())) {
                // Each branch opens and closes its own group with a distinct key, keeping the
                // slots of the shown and hidden error states apart.
                composer.W(-899552642);
                String value1 = container.getContext().getString(R.string.clock_format_invalid);
                x4.i_2.d(value1, "getString(...)");
                p5.s_2.m(value1, null, g1.x_2.d(4291376180L), l4.o_2.B(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0x6180, 0, 262122);
                composer.p(false);
            } else {
                composer.W(-2116173403);
                composer.p(false);
            }
            // Closes the node opened at the Z() call, after all its children have been emitted.
            composer.p(true);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }

    public ClockPatternContent(ValidatedEditText field, boolean flipped, String fallback, LinearLayout container, l0.k1_2 validState) {
        this.source = field;
        this.flipped = flipped;
        this.fallback = fallback;
        this.container = container;
        this.validState = validState;
    }
}
