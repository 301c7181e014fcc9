// Stand-in for androidx.compose.ui.graphics.GraphicsLayerScope / ReusableGraphicsLayerScope (p = scaleX, r = scaleY, g = clip).
package g1;

public class g0_2 {
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public boolean clip;

    public final void g(boolean clip) {
        this.clip = clip;
    }

    public final void p(float scaleX) {
        this.scaleX = scaleX;
    }

    public final void r(float scaleY) {
        this.scaleY = scaleY;
    }
}
