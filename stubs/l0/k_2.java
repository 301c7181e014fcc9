// Stand-in for androidx.compose.runtime.ComposeNodeLifecycleCallback (seen only in instanceof checks).
package l0;

public interface k_2 {
}
