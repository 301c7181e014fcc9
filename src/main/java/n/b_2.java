package n;

/**
 * The bodies of the sheet's three static slot lambdas (kinds 3, 4 and 5: header, content and
 * footer). None of them emits a node: the sheet's callers bring their own content.
 */
public final class b_2 implements w4.e_2, w4.f_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        if (!composer.O(changed & 1, (changed & 3) != 2)) {
            composer.R();
        }
        return l4.m_2.a;
    }

    @Override
    public final Object c(Object scope, Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        if (!composer.O(changed & 1, (changed & 17) != 16)) {
            composer.R();
        }
        return l4.m_2.a;
    }
}
