/*
 * Turns a float reading into an alpha value and passes it to alphaState.h. A reading of zero or
 * more fades only while visible is true. Negative readings, and every reading while hidden, give
 * 1.
 */
package app.animation;

import l0.g1_2;
import l0.h1_2;

public final class AlphaUpdate implements w4.c_2 {
    public final h1_2 range;
    public final boolean visible;
    public final g1_2 alphaState;

    public AlphaUpdate(h1_2 range, boolean visible, g1_2 alphaState) {
        this.range = range;
        this.visible = visible;
        this.alphaState = alphaState;
    }

    @Override
    public final Object h(Object valueObj) {
        float floatValue = (Float) valueObj;
        h1_2 range = this.range;
        // Falls back to 500 when the range is not known yet.
        float limit = range.g() > 0 ? range.g() : 500.0f;
        // Example: with limit 500 and a reading of 250, the ratio 0.5 goes through a.a_2.s with
        // bounds 0 and 1, and alpha is 1 minus that result.
        float alpha = floatValue >= 0.0f && this.visible ? 1.0f - a.a_2.s(floatValue / limit, 0.0f, 1.0f) : 1.0f;
        this.alphaState.h(alpha);
        return l4.m_2.a;
    }
}
