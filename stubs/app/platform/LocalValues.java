// Stand-in for androidx.compose.ui.platform's composition locals under the name app.platform.LocalValues (density = z1.h1_2.h, layoutDirection = z1.h1_2.n, fontResolver = z1.h1_2.j).
package app.platform;

public final class LocalValues {
    public static final app.runtime.StaticLocal density = (app.runtime.StaticLocal) z1.h1_2.h;
    public static final l0.y2_2 layoutDirection = z1.h1_2.n;
    public static final l0.y2_2 fontResolver = z1.h1_2.j;

    private LocalValues() {
    }
}
