// Stand-in for the component library's sink-feedback indication Modifier.Node.
package app.press;

/** The indication node of SinkFeedbackIndication: shrinks its content while pressed. */
public final class SinkIndicationNode extends z0.p_2 {
    public final p.k_2 interactionSource;
    public final k.r0_2 animationSpec;

    public SinkIndicationNode(p.k_2 interactionSource, k.r0_2 animationSpec) {
        this.interactionSource = interactionSource;
        this.animationSpec = animationSpec;
    }
}
