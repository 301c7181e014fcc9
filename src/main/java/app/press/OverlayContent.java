/*
 * Composable body that reads two lists from OverlayLocals and keeps two effects running over them.
 * The first is a keyed effect that restarts when the size of either list changes. The second is a
 * disposable effect built by ComposeLambda id 1 and keyed to the unit value. Each effect object is
 * remembered in the composer slot and rebuilt only when composer.f reports that a list changed or
 * the slot still holds the empty marker. When the changed flags allow skipping, composer.R skips
 * the body. In both cases the restart scope, if one exists, gets a block that reruns Content with
 * the same flags.
 */
package app.press;

import l0.v1_2;

import z1.h1_2;
import z1.q2_2;
import z1.s1_2;

public final class OverlayContent implements u5.a_2 {

    /** The content call as u5.a_2 names it: runs Content with the changed flags. */
    @Override
    public final void a(Object composer, int changed) {
        Content(changed, (l0.t_2) composer);
    }

    public void Content(int i, l0.t_2 composer) {
        composer.X(-74985928);
        int i2 = i & 1;
        if (composer.O(i2, i2 != 0)) {
            x0.q_2 rowBlockStart = (x0.q_2) composer.j(OverlayLocals.primary);
            x0.q_2 rowCrossAxisAlignment = (x0.q_2) composer.j(OverlayLocals.secondary);
            s1_2 j = (s1_2) (q2_2) composer.j(h1_2.t);
            float density = v2.h_2.b(j.a());
            if (v2.f_2.a(v2.h_2.a(j.a()), 480) >= 0) {
                v2.f_2.a(density, 840);
            }
            composer.W(952973683);
            n4.a_2 firstIterator = (n4.a_2) rowBlockStart.listIterator();
            if (firstIterator.hasNext()) {
                firstIterator.next().getClass();
                throw new ClassCastException();
            }
            composer.p(false);
            composer.W(952982109);
            n4.a_2 secondIterator = (n4.a_2) rowCrossAxisAlignment.listIterator();
            if (secondIterator.hasNext()) {
                secondIterator.next().getClass();
                throw new ClassCastException();
            }
            composer.p(false);
            Integer firstSize = rowBlockStart.size();
            Integer secondSize = rowCrossAxisAlignment.size();
            // Uses | rather than || so that composer.f runs for both lists on every pass. This
            // keeps its per-call bookkeeping in step even when the first list has already changed.
            boolean isOverlay = composer.f(rowBlockStart) | composer.f(rowCrossAxisAlignment);
            Object effect = composer.L();
            l0.h_2 empty = l0.o_2.a;
            if (isOverlay || effect == empty) {
                effect = new h0.k_2(rowBlockStart, rowCrossAxisAlignment, null, 3);
                composer.g0(effect);
            }
            // The two sizes are the effect keys. For example, going from sizes 2 and 0 to sizes 3
            // and 0 restarts the effect.
            l0.u_2.d(firstSize, secondSize, (w4.e_2) effect, composer);
            boolean isOverlay2 = composer.f(rowBlockStart) | composer.f(rowCrossAxisAlignment);
            Object disposable = composer.L();
            if (isOverlay2 || disposable == empty) {
                disposable = new ComposeLambda(1, rowBlockStart, rowCrossAxisAlignment);
                composer.g0(disposable);
            }
            w4.c_2 disposableEffect = (w4.c_2) disposable;
            l0.u_2.c(l4.n_2.a, disposableEffect, composer);
        } else {
            composer.R();
        }
        v1_2 composable = composer.r();
        if (composable != null) {
            composable.d = new d0.v_2(i, 21, this);
        }
    }
}
