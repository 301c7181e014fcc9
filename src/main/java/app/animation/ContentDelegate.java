/*
 * Keeps the arguments of a checkable row and replays SwitchItemWithColors with them when invoked.
 * The changed value it sends is always l0.u_2.A(1), whatever the caller passed.
 */
package app.animation;

import app.ui.j1_2;

// Re-invokes the checkable row with the captured arguments.
public final class ContentDelegate implements w4.e_2 {
    public final boolean enabled;
    public final w4.c_2 callback;
    public final boolean checked;
    public final j1_2 colors;

    public ContentDelegate(boolean enabled, w4.c_2 callback, boolean checked, j1_2 colors, int flags) {
        this.enabled = enabled;
        this.callback = callback;
        this.checked = checked;
        this.colors = colors;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        ((Integer) changedObj).getClass();
        SheetComponentsKt.SwitchItemWithColors(this.enabled, this.callback, this.checked, this.colors, composer, l0.u_2.A(1));
        return l4.m_2.a;
    }
}
