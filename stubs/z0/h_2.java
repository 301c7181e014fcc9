// Stand-in for androidx.compose.ui.Alignment (a BiasAlignment: a = align); also a uicore.Alignment and a ui.Alignment.
package z0;

public final class h_2 implements uicore.Alignment, ui.Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public h_2(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** align: the packed offset (x high, y low) of a packed size inside a packed space; the horizontal bias flips in Rtl. */
    public long a(long size, long space, v2.m_2 layoutDirection) {
        float centerX = ((int) (space >> 32) - (int) (size >> 32)) / 2.0F;
        float centerY = ((int) space - (int) size) / 2.0F;
        float bias = layoutDirection == v2.m_2.Ltr ? horizontalBias : -horizontalBias;
        int x = Math.round(centerX * (1 + bias));
        int y = Math.round(centerY * (1 + verticalBias));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    @Override
    public long align(long size, long space, unit.LayoutDirection layoutDirection) {
        return a(size, space, layoutDirection == v2.m_2.Rtl ? v2.m_2.Rtl : v2.m_2.Ltr);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && ((h_2) other).horizontalBias == horizontalBias
                && ((h_2) other).verticalBias == verticalBias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalBias) * 31 + Float.hashCode(verticalBias);
    }
}
