// Stand-in for androidx.compose.animation.core.Animatable under the name k.StateSource (state = its value state, current() = value); a k.d_2.
package k;

public class StateSource extends d_2 {
    public StateSource(Object initialValue, Object typeConverter, Object visibilityThreshold, int defaults) {
        super(initialValue, typeConverter, visibilityThreshold, defaults);
    }

    public final Object current() {
        return e();
    }
}
