// Stand-in for androidx.compose.runtime.RecomposeScopeOwner (seen as the owner of a scope's observations).
package l0;

public interface w_2 {
}
