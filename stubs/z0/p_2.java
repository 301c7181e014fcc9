// Stand-in for androidx.compose.ui.Modifier.Node (B0 = onAttach, C0 = onDetach, x0 = coroutineScope); nodes are never attached here.
package z0;

public abstract class p_2 implements y1.i_2 {
    public void B0() {
    }

    public void C0() {
    }

    /** coroutineScope: only an attached node has one, and no node is attached here. */
    public final f5.v_2 x0() {
        throw new IllegalStateException("Cannot obtain node coroutine scope for a detached node");
    }
}
