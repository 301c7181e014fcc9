// Stand-in for kotlin.ranges.ClosedFloatRange (a = start, b = endInclusive).
package a5;

/**
 * Unlike Kotlin's ClosedFloatRange, it implements no range interface; the other members behave the
 * same.
 */
public final class a_2 {
    public final float a;
    public final float b;

    public a_2(float start, float endInclusive) {
        this.a = start;
        this.b = endInclusive;
    }

    public boolean isEmpty() {
        return !(a <= b);
    }

    public boolean contains(float value) {
        return value >= a && value <= b;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 range = (a_2) other;
        return isEmpty() && range.isEmpty() || a == range.a && b == range.b;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * Float.hashCode(a) + Float.hashCode(b);
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }
}
