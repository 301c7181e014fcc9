// Stand-in for the component library's spring parameters (from a damping ratio: damping and stiffness of a unit mass).
package app.press;

/** A spring of unit mass with Compose's medium stiffness; damping = 2 * ratio * sqrt(stiffness). */
public final class SpringParams {
    public final float dampingRatio;
    public final double stiffness;
    public final double damping;

    public SpringParams(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        this.stiffness = 1500.0;
        this.damping = 2.0 * dampingRatio * Math.sqrt(stiffness);
    }
}
