// Stand-in for the component library's composable that renders a visual spec (render).
package widget;

/** Draws nothing. */
public final class SpecRenderer {
    private SpecRenderer() {
    }

    public static void render(Object spec, Object composer, int changed, int arg) {
    }
}
