/*
 * Replays ArrowRightIcon with the stored modifier and enabled flag. The changed value is l0.u_2.A
 * applied to flags with bit 1 set, so flags 0 sends A(1) and flags 6 sends A(7).
 */
package app.animation;

import r.c1_2;

// Re-invokes the indicator composable with the captured arguments.
public final class ToggleContent implements w4.e_2 {
    public final c1_2 modifier;
    public final boolean enabled;
    public final int flags;

    public ToggleContent(c1_2 modifier, boolean enabled, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        ((Integer) changedObj).intValue();
        SheetComponentsKt.ArrowRightIcon(this.modifier, this.enabled, composer, l0.u_2.A(this.flags | 1));
        return l4.m_2.a;
    }
}
