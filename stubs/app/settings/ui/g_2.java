// Stand-in for androidx.compose.ui.graphics.drawscope.Fill (b = the one instance).
package app.settings.ui;

public final class g_2 extends d_2 {
    public static final g_2 b = new g_2();

    private g_2() {
    }
}
