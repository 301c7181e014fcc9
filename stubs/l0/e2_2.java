// Stand-in for androidx.compose.runtime.RememberObserver (seen only in instanceof checks).
package l0;

public interface e2_2 {
}
