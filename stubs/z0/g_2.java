// Stand-in for androidx.compose.ui.Alignment.Vertical (a BiasAlignment.Vertical: a = align).
package z0;

public final class g_2 {
    public final float bias;

    public g_2(float bias) {
        this.bias = bias;
    }

    /** align: the offset of size inside space. */
    public int a(int size, int space) {
        return Math.round((space - size) / 2.0F * (1 + bias));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && ((g_2) other).bias == bias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }
}
