// Stand-in for a component-library decoration composable (render): draws nothing.
package u5;

/** A surface decoration; nothing is drawn. */
public final class SurfaceDecor {
    private SurfaceDecor() {
    }

    public static void render(Object composer, int changed) {
    }
}
