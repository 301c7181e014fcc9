// Stand-in for androidx.compose.ui.graphics.drawscope.Stroke under the name i1.h_2 (an app.settings.ui.h_2).
package i1;

public final class h_2 extends app.settings.ui.h_2 {
    public h_2(float width, float miter, int cap, int join, int mask) {
        super(width, miter, cap, join, mask);
    }
}
