// Stand-in for the suspend lambda that runs a text-toolbar session under the menu host under the name blocks.MenuHostBlock (runs block in the scope it gets).
package blocks;

public final class MenuHostBlock extends r4.i_2 implements w4.e_2 {
    public final Object host;
    public final w4.e_2 block;
    public int label;

    public MenuHostBlock(Object host, w4.e_2 block, p4.c_2 completion) {
        super(2, completion);
        this.host = host;
        this.block = block;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        MenuHostBlock copy = (MenuHostBlock) n(scope, (p4.c_2) completion);
        return copy.run(scope);
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new MenuHostBlock(host, block, completion);
    }

    private Object run(Object scope) {
        label = 1;
        Object outcome = block.g(scope, this);
        return outcome == q4.a_2.COROUTINE_SUSPENDED ? outcome : l4.m_2.a;
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        return l4.m_2.a;
    }
}
