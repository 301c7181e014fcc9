// Stand-in for androidx.compose.ui.platform.LocalConfiguration under the name platform.LocalConfiguration (current = z1.l0_2.a).
package platform;

public final class LocalConfiguration {
    public static final l0.y2_2 current = z1.l0_2.a;

    private LocalConfiguration() {
    }
}
