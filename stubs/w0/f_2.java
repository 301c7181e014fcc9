// Stand-in for androidx.compose.runtime.saveable.SaveableStateRegistry.Entry (unregister, as the implementing file names it).
package w0;

public interface f_2 {
    void removeListener();
}
