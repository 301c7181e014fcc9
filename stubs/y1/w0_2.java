// Stand-in for androidx.compose.ui.node.ModifierNodeElement (e = create, f = update); a modifier.
package y1;

public abstract class w0_2 implements z0.q_2 {
    public abstract z0.p_2 e();

    public abstract void f(z0.p_2 node);
}
