/*
 * Indication factory that holds one packed long color and builds a ColorIndicationNode for a given
 * interaction source with that color. Two instances are equal when g1.s_2.c reports that their
 * colors match, and the hash is Long.hashCode of the color.
 */
package app.press;

import m.p0_2;

public final class ColorIndication implements p0_2 {

    public final long color;

    public ColorIndication(long color) {
        this.color = color;
    }

    @Override
    public final y1.i_2 a(p.k_2 interactionSource) {
        x4.i_2.e(interactionSource, "interactionSource");
        return new ColorIndicationNode(interactionSource, color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorIndication)) return false;
        ColorIndication that = (ColorIndication) other;

        if (!g1.s_2.c(color, that.color)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int ignored = g1.s_2.h;
        return Long.hashCode(color);
    }
}
