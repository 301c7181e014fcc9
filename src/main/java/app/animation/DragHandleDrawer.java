package app.animation;

import l0.g1_2;

// Draws the sheet's drag handle in its colour, more opaque while it is pressed.
public final class DragHandleDrawer implements w4.c_2 {
    public final g1_2 pressState;
    public final long color;

    public DragHandleDrawer(g1_2 pressState, long color) {
        this.pressState = pressState;
        this.color = color;
    }

    @Override
    public final Object h(Object scopeObj) {
        i1.e_2 drawScope = (i1.e_2) scopeObj;
        x4.i_2.e(drawScope, "$this$drawBehind");
        // Press level 0 keeps the colour's own alpha; level 1 doubles it, up to fully opaque.
        float baseAlpha = g1.s_2.d(this.color);
        float alpha = Math.min(1.0F, baseAlpha * (1.0F + this.pressState.g()));
        i1.e_2.q(drawScope, g1.s_2.b(this.color, alpha), 0L, 0.0F, 126);
        return l4.m_2.a;
    }
}
