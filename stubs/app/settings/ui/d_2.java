// Stand-in for androidx.compose.ui.graphics.drawscope.DrawStyle (Fill g_2.b or a Stroke h_2); a = DefaultDensity (density 1, font scale 1) of DrawParams.
package app.settings.ui;

public abstract class d_2 {
    public static final v2.c_2 a = new v2.DensityImpl(1.0F, 1.0F);
}
