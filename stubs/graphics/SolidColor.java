// Stand-in for androidx.compose.ui.graphics.SolidColor under the name graphics.SolidColor (a g1.k0).
package graphics;

public final class SolidColor extends g1.k0 {
    public SolidColor(long color) {
        super(color);
    }
}
