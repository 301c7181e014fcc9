// Stand-in for androidx.compose.ui.Alignment.Horizontal (a BiasAlignment.Horizontal); also an app.modifier.HorizontalAlignment.
package z0;

public final class f_2 implements app.modifier.HorizontalAlignment {
    public final float bias;

    public f_2(float bias) {
        this.bias = bias;
    }

    /**
     * Plain == here, where Compose's data class compares with Float.compare.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).bias == bias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }
}
