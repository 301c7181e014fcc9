/*
 * Unpacks a three-argument callback into a render call on the owner. It casts the scope, composer
 * and flags, then either takes the composer's R path or passes the owner's hidden flag, a
 * visibility boolean and the shared state to KeyboardTarget.content. In both cases it returns
 * l4.n_2.a.
 */
package app.hook;

import java.util.Set;

public final class HiddenContentLambda implements w4.f_2 {
    public final KeyboardTarget owner;
    public final boolean hidden;
    public final FocusArgument visibility;
    public final w4.a_2 state;

    public HiddenContentLambda(KeyboardTarget owner, boolean hidden, FocusArgument visibility, w4.a_2 state) {
        this.owner = owner;
        this.hidden = hidden;
        this.visibility = visibility;
        this.state = state;
    }

    @Override
    public final Object c(Object scope, Object composer, Object flags) {
        r.c1_2 basicComponentScope = (r.c1_2) scope;
        l0.t_2 composeComposer = (l0.t_2) composer;
        int n = ((Number) flags).intValue();
        x4.i_2.e(basicComponentScope, "$this$BasicComponent");
        // The flags value is tested through bit 0 and the mask 0x11. If the call on the composer
        // returns false, only R is called and the content is not rendered on this pass.
        if (!composeComposer.O(n & 1, ((n & 0x11) != 16))) {
            composeComposer.R();
        } else {
            KeyboardTarget container = owner;
            boolean hidden = this.hidden;
            // This is true only when the argument is FocusArgument.HIDDEN. Any other constant, or
            // null, gives false.
            boolean visibility = this.visibility == FocusArgument.HIDDEN;

            Set set = KeyboardTarget.ITEMS;
            container.content(hidden, visibility, state, composeComposer, 0);
        }
        return l4.n_2.a;
    }
}
