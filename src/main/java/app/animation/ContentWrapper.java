/*
 * Stores every argument of a BottomSheet call so the call can be replayed. Invoking g passes the
 * nineteen stored values back in constructor order, then the composer and a changed value fixed by
 * l0.u_2.A. The incoming changed value is only unboxed, so null or a non-Integer throws before
 * BottomSheet runs.
 */
package app.animation;

import l0.g1_2;
import l0.h1_2;

// Re-invokes the overlay panel with the captured arguments.
public final class ContentWrapper implements w4.e_2 {
    public final long color;
    public final float width;
    public final float height;
    public final long start;
    public final long end;
    public final boolean tinted;
    public final long accent;
    public final boolean checked;
    public final h1_2 theme;
    public final k.d_2 value;
    public final g1_2 density;
    public final h5.g_2 state;
    public final w4.a_2 onAction;
    public final z0.q_2 modifier;
    public final v2.f_2 size;
    public final boolean enabled;
    public final w4.e_2 header;
    public final w4.e_2 footer;
    public final t0.f_2 content;

    /**
     * The fields are passed by position. color, start, end and accent are all long, and width and
     * height are both float. Swapping two of these in a caller still compiles but changes which
     * sheet property each value reaches.
     */
    public ContentWrapper(long color, float width, float height, long start, long end, boolean tinted, long accent,
        boolean checked, h1_2 theme, k.d_2 value, g1_2 density, h5.g_2 state, w4.a_2 onAction, z0.q_2 modifier,
        v2.f_2 size, boolean enabled, w4.e_2 header, w4.e_2 footer, t0.f_2 content, int flags) {
        this.color = color;
        this.width = width;
        this.height = height;
        this.start = start;
        this.end = end;
        this.tinted = tinted;
        this.accent = accent;
        this.checked = checked;
        this.theme = theme;
        this.value = value;
        this.density = density;
        this.state = state;
        this.onAction = onAction;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.header = header;
        this.footer = footer;
        this.content = content;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        ((Integer) changedObj).getClass();
        // The changed argument ORs 1 into the same constant every time, so it does not vary with
        // changedObj.
        SheetComponentsKt.BottomSheet(this.color, this.width, this.height, this.start, this.end, this.tinted, this.accent, this.checked, this.theme,
            this.value, this.density, this.state, this.onAction, this.modifier, this.size, this.enabled, this.header,
            this.footer, this.content, composer, l0.u_2.A(805306368 | 1));
        return l4.m_2.a;
    }
}
