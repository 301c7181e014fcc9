// Stand-in for the ComposeUiNode constructor function (a Function0 that makes a layout node); also every other node-factory name.
package y1;

public final class y_2 implements w4.a_2, ComposeUiNodeFactory, node.NodeConstructor, node.NodeFactory,
        app.node.NodeFactory {
    @Override
    public Object a() {
        return new f0_2();
    }
}
