// Stand-in for a ComposeUiNode block run on a node (a Function1: the apply block, and h = the redraw-on-change callback); accepted, changes nothing visible. Also an app.node.NodeAction.
package y1;

public final class d_2 implements w4.c_2, app.node.NodeAction {
    public static final d_2 h = new d_2();

    @Override
    public Object h(Object node) {
        return l4.m_2.a;
    }
}
