// Stand-in for androidx.compose.ui.graphics.drawscope.Stroke under the name drawstyle.Stroke (an app.settings.ui.h_2).
package drawstyle;

public final class Stroke extends app.settings.ui.h_2 {
    public Stroke(float width, float miter, int cap, int join, int mask) {
        super(width, miter, cap, join, mask);
    }
}
