// Stand-in for androidx.compose.ui.node.NodeCoordinator (r = layoutNode, K = last canvas, J = last graphics layer, N = draw skipped; P = the shared graphics layer scope).
package y1;

public class d1_2 {
    public static final g1.g0_2 P = new g1.g0_2();

    public final f0_2 r;
    public g1.r_2 K;
    public j1.c_2 J;
    public boolean N;

    public d1_2(f0_2 layoutNode) {
        this.r = layoutNode;
    }
}
