// Stand-in for the component library's colour-overlay indication Modifier.Node.
package app.press;

/** The indication node of ColorIndication: draws color over its content while pressed. */
public final class ColorIndicationNode extends z0.p_2 {
    public final p.k_2 interactionSource;
    public final long color;

    public ColorIndicationNode(p.k_2 interactionSource, long color) {
        this.interactionSource = interactionSource;
        this.color = color;
    }
}
