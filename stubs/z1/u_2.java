// Stand-in for androidx.compose.ui.platform.AndroidComposeView (getRoot, getSnapshotObserver; O0 = the views whose layers are redrawn, m = redraw a tree's layers).
package z1;

import y1.f0_2;
import y1.o1_2;

public class u_2 {
    public static final h.g0_2 O0 = new h.g0_2();

    public final f0_2 root = new f0_2();
    /** Changes seen by the observer are handled at once. */
    public final o1_2 snapshotObserver = new o1_2(block -> ((w4.a_2) block).a());

    public u_2() {
        root.owner = this;
    }

    public final f0_2 getRoot() {
        return root;
    }

    public final o1_2 getSnapshotObserver() {
        return snapshotObserver;
    }

    /** The semantics tree: a() = its root node (the layout root here). */
    public final SemanticsOwner semanticsOwner = new SemanticsOwner(this);
    /** measureAndLayout requests; layout itself runs in the host view system here. */
    public int layoutPasses;

    public final void t(boolean sendPointerUpdate) {
        layoutPasses++;
    }

    public static final class SemanticsOwner {
        public final u_2 view;

        public SemanticsOwner(u_2 view) {
            this.view = view;
        }

        public final Object a() {
            return view.root;
        }
    }

    /** invalidateLayers(node): layers draw nothing here. */
    public static void m(f0_2 node) {
    }
}
