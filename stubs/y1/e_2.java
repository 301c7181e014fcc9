// Stand-in for a ComposeUiNode setter (a Function2 of node and value); setters are accepted and change nothing visible. Also every other node-setter name.
package y1;

public final class e_2 implements w4.e_2, app.node.NodeSetter, app.node.NodeEntry {
    @Override
    public Object g(Object node, Object value) {
        return l4.m_2.a;
    }
}
