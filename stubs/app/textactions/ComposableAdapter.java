// Stand-in for the component library scaffold's main-content slot under the name app.textactions.ComposableAdapter (kind 16: the content called with the scaffold's inner padding).
package app.textactions;

public final class ComposableAdapter implements w4.Function2 {
    public final int kind;
    public final t0.f_2 content;
    public final Object innerPadding;

    public ComposableAdapter(int kind, t0.f_2 content, Object innerPadding) {
        this.kind = kind;
        this.content = content;
        this.innerPadding = innerPadding;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            this.content.c(this.innerPadding, composer, 0);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}
