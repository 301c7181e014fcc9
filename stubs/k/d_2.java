// Stand-in for androidx.compose.animation.core.Animatable (e = value; state holds it; an animation lands on its target at once).
package k;

public class d_2 {
    public final Object typeConverter;
    public final Object visibilityThreshold;
    /** The current value, as a state that compositions read. */
    public final l0.b1_2 state;

    public d_2(Object initialValue, Object typeConverter, Object visibilityThreshold, int defaults) {
        this.typeConverter = typeConverter;
        this.visibilityThreshold = visibilityThreshold;
        this.state = new l0.k1_2(initialValue, null);
    }

    /** value. */
    public final Object e() {
        return state.getValue();
    }
}
