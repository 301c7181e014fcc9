// Stand-in for androidx.compose.runtime.RecomposeScope (invalidate) under the name runtime.Invalidatable (every l0.v1_2 is one).
package runtime;

public interface Invalidatable {
    void invalidate();
}
