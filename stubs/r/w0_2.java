// Stand-in for androidx.compose.foundation.layout.PaddingValuesImpl (start, top, end, bottom in dp).
package r;

public class w0_2 implements u0_2 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    /**
     * Negative values are stored as given here, while Compose's PaddingValuesImpl throws for any
     * negative padding.
     */
    public w0_2(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final float a(v2.m_2 layoutDirection) {
        return layoutDirection == v2.m_2.Rtl ? end : start;
    }

    @Override
    public final float b() {
        return top;
    }

    @Override
    public final float c(v2.m_2 layoutDirection) {
        return layoutDirection == v2.m_2.Rtl ? start : end;
    }

    @Override
    public final float d() {
        return bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof w0_2)) return false;
        w0_2 that = (w0_2) other;
        return start == that.start && top == that.top && end == that.end && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(start) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(end)) * 31 + Float.hashCode(bottom);
    }
}
