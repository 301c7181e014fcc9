// Stand-in for androidx.compose.runtime.saveable.Saver as the files use it (canBeSaved).
package w0;

public interface Saver {
    boolean canBeSaved(Object value);
}
