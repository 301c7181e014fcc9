/*
 * Composes a checkable row inside the given scope. It builds a row node whose leading content is
 * SheetComponentsKt.sheetHeaderLambda, then calls SwitchItemWithColors with enabled, checked,
 * colors and the callback held in the b1_2 holder. The changed mask decides between this path and
 * a bare composer.R call.
 */
package app.animation;

import l0.b1_2;
import l0.q1_2;

import app.ui.j1_2;

import r.a1_2;
import r.c1_2;
import r.m1_2;

// Basic component layout.
public final class ComponentContent implements w4.f_2 {
    public final boolean enabled;
    public final boolean checked;
    public final j1_2 colors;
    public final b1_2 callback;

    public ComponentContent(boolean enabled, boolean checked, j1_2 colors, b1_2 callback) {
        this.enabled = enabled;
        this.checked = checked;
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public final Object c(Object scopeObj, Object composerObj, Object changedObj) {
        t0.f_2 rowContent = SheetComponentsKt.sheetHeaderLambda;
        c1_2 scope = (c1_2) scopeObj;
        l0.t_2 composer = (l0.t_2) composerObj;
        int intValue = (Integer) changedObj;
        x4.i_2.e(scope, "$this$BasicComponent");
        // When neither bit of 6 is set, the mask gains 4 or 2 depending on composer.f(scope). For
        // example, 0 becomes 4 when f returns true.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(scope) ? 4 : 2;
        }
        // The second argument is false only when the mask masked with 19 equals 18. A mask just
        // folded from 0 is 4 or 2, which gives 4 or 2 here, so it is true.
        if (composer.O(intValue & 1, (intValue & 19) != 18)) {
            // The row modifier gets padding values plus an r.m1_2 element, and the scope applies
            // it before measuring.
            z0.q_2 rowModifier = scope.a(r.b_2.p(z0.n_2.a, 0.0f, 0.0f, 8, 0.0f, 11).c(new m1_2()));
            r.b1_2 measurePolicy = a1_2.a(r.h_2.a, z0.c_2.m, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            q1_2 locals = composer.l();
            z0.q_2 materialized = z0.a_2.c(composer, rowModifier);
            y1.g_2.c.getClass();
            y1.y_2 factory = y1.f_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            // These five calls hand the measure policy, locals, composite key and materialized
            // modifier to l0.u_2 with their y1.f_2 entries. They come after the node branch and
            // before the children.
            l0.u_2.x(measurePolicy, composer, y1.f_2.e);
            l0.u_2.x(locals, composer, y1.f_2.d);
            l0.u_2.p(composer, compositeKey, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(materialized, composer, y1.f_2.c);
            rowContent.c(c1_2.a, composer, 6);
            composer.p(true);
            // The callback is read from the holder on each composition, so a value stored after
            // construction is still the one passed to the switch.
            w4.c_2 onChange = (w4.c_2) this.callback.getValue();
            SheetComponentsKt.SwitchItemWithColors(this.enabled, onChange, this.checked, this.colors, composer, 0);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}
