// Stand-in for androidx.compose.runtime.MutableState (the name the .kt files use; every l0.b1_2 is one).
package androidx.compose.runtime;

public interface MutableState<T> {
    T getValue();

    void setValue(T value);
}
