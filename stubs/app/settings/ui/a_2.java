// Stand-in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope.DrawParams (a density, b layout direction, c canvas, d packed size).
package app.settings.ui;

public final class a_2 {
    public v2.c_2 a;
    public v2.m_2 b;
    public g1.r_2 c;
    public long d;
}
