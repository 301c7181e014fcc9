// Stand-in for the component library's press-scale Modifier.Node (its scale).
package app.press;

/** A node that scales its content while pressed; scale is the current x and y scale. */
public class PressScaleNode extends z0.p_2 {
    /** A scale pair. */
    public static final class Scale {
        public float x = 1.0f;
        public float y = 1.0f;
    }

    public final Scale scale = new Scale();
}
