// Stand-in for androidx.compose.runtime.MutableFloatState under the name l0.DragState (every l0.g1_2 is one).
package l0;

public interface DragState {
    float getOffset();

    void setOffset(float value);

    float get();

    void set(float value);
}
