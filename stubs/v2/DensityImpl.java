// Stand-in for androidx.compose.ui.unit.DensityImpl (what Density(density, fontScale) makes); also an app.unit.Density.
package v2;

public final class DensityImpl implements c_2, app.unit.Density {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float b() {
        return density;
    }

    @Override
    public float m() {
        return fontScale;
    }

    @Override
    public boolean equals(Object other) {
        // Floats are compared with ==, so a NaN density never equals itself here, unlike Compose's
        // data-class equality, which uses Float.compare.
        return other instanceof DensityImpl && ((DensityImpl) other).density == density
                && ((DensityImpl) other).fontScale == fontScale;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "Density(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
