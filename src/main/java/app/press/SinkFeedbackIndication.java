/*
 * Indication factory that builds a SinkIndicationNode for a given interaction source using the
 * stored animation spec. The sink amount is the fixed constant 0.85, so in practice equality and
 * hash depend only on the spec. toString reports both values.
 */
package app.press;

import k.r0_2;

import m.p0_2;

public final class SinkFeedbackIndication implements p0_2 {

    public final r0_2 animationSpec;

    public SinkFeedbackIndication(r0_2 animationSpec) {
        this.animationSpec = animationSpec;
    }

    @Override
    public final y1.i_2 a(p.k_2 interactionSource) {
        x4.i_2.e(interactionSource, "interactionSource");
        return new SinkIndicationNode(interactionSource, animationSpec);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SinkFeedbackIndication)) return false;
        SinkFeedbackIndication that = (SinkFeedbackIndication) other;

        if (Float.compare(0.85F, 0.85F) != 0) return false;
        // animationSpec must not be null. If it is, equals and hashCode throw
        // NullPointerException.
        if (!animationSpec.equals(that.animationSpec)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(0.85F) * 31;
        return animationSpec.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SinkFeedback(sinkAmount=0.85, animationSpec=" + animationSpec + ")";
    }
}
