// Stand-in for androidx.compose.runtime.MutableFloatState (the name the .kt files use; every l0.g1_2 is one).
package androidx.compose.runtime;

public interface MutableFloatState extends FloatState {
    void setFloatValue(float value);
}
