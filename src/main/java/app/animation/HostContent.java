/*
 * Takes a visibility flag and host content. When the flag is true it passes three things to
 * x2.b_2.a: an action built from enabled and the callback holder, a fixed z2.u_2, and hostContent
 * wrapped in p5.m0_2. When the flag is false it only opens and closes a group with its own key.
 */
package app.animation;

import l0.b1_2;

// Renders the host content while visible, wiring dismissal to the stored callback.
public final class HostContent implements w4.g_2 {
    public final boolean enabled;
    public final b1_2 callback;

    public HostContent(boolean enabled, b1_2 callback) {
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object m(Object visibleObj, Object contentObj, Object composerObj, Object changedObj) {
        boolean booleanValue = (Boolean) visibleObj;
        w4.e_2 hostContent = (w4.e_2) contentObj;
        l0.t_2 composer = (l0.t_2) composerObj;
        int intValue = (Integer) changedObj;
        x4.i_2.e(hostContent, "hostContent");
        // When a slot's bits are clear, it is folded in: bits 6 carry the visibility check (4 or
        // 2) and bits 48 carry the content check (32 or 16). Starting from 0 with both checks true
        // gives 36.
        if ((intValue & 6) == 0) {
            intValue |= composer.g(booleanValue) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.h(hostContent) ? 32 : 16;
        }
        // 147 keeps bits 1, 2, 16 and 128, and only a value of 146 gives false. The folded 36
        // masks to 36, so it composes.
        if (composer.O(intValue & 1, (intValue & 147) != 146)) {
            if (booleanValue) {
                composer.W(-2095309973);
                boolean enabled = this.enabled;
                b1_2 callback = this.callback;
                boolean changed = composer.g(enabled) | composer.f(callback);
                Object actionSlot = composer.L();
                // A new ValueToggle of kind 1 replaces the stored one when enabled or the callback
                // holder reports a change, or when the slot holds the l0.o_2.a marker. Kind 1 runs
                // the holder's action only while enabled is true.
                if (changed || actionSlot == l0.o_2.a) {
                    actionSlot = new ValueToggle(enabled, callback, 1);
                    composer.g0(actionSlot);
                }
                x2.b_2.a((w4.a_2) actionSlot, new z2.u_2(38, false, false, false), t0.k_2.c(-1232837734, new p5.m0_2(6, hostContent), composer), composer, 384);
                composer.p(false);
            } else {
                composer.W(-2094895782);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}
