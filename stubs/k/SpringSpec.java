// Stand-in for androidx.compose.animation.core.SpringSpec (no obfuscated name in the files; made by k.e_2.l).
package k;

/**
 * Spring parameters as plain data with value equality; unlike Compose's SpringSpec, nothing here
 * vectorizes them to run an animation.
 */
public final class SpringSpec implements r0_2 {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpringSpec)) return false;
        SpringSpec that = (SpringSpec) other;
        return dampingRatio == that.dampingRatio && stiffness == that.stiffness
                && java.util.Objects.equals(visibilityThreshold, that.visibilityThreshold);
    }

    @Override
    public int hashCode() {
        return (java.util.Objects.hashCode(visibilityThreshold) * 31 + Float.hashCode(dampingRatio)) * 31 + Float.hashCode(stiffness);
    }

    @Override
    public String toString() {
        return "SpringSpec(dampingRatio=" + dampingRatio + ", stiffness=" + stiffness + ")";
    }
}
