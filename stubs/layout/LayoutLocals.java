// Stand-in for a Compose UI composition local read by a modifier node under the name layout.LayoutLocals (DEFAULT; null when not provided).
package layout;

public final class LayoutLocals {
    public static final l0.y2_2 DEFAULT = new l0.y2_2(() -> null);

    private LayoutLocals() {
    }
}
