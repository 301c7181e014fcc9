// Stand-in for androidx.compose.ui.node.OwnerSnapshotObserver (a = its snapshot state observer).
package y1;

public final class o1_2 {
    public final x0.t_2 a;

    public o1_2(w4.c_2 onChangedExecutor) {
        this.a = new x0.t_2(onChangedExecutor);
    }
}
