// Stand-in for androidx.compose.ui.graphics.BlendModeColorFilter under the name graphics.TintFilter (a g1.l_2).
package graphics;

public final class TintFilter extends g1.l_2 {
    public TintFilter(int blendMode, long color) {
        super(blendMode, color);
    }
}
