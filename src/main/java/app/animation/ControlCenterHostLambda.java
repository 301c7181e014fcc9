/*
 * Called with a row scope, a composer and a change mask. It first works out whether the scope
 * changed, then either draws the arrow or lets composer.R skip it when composer.O returns false.
 */
package app.animation;

import r.c1_2;

// End content of a titled list item: the arrow icon, tinted by whether the item is enabled.
public final class ControlCenterHostLambda implements w4.f_2 {
    public final boolean enabled;

    public ControlCenterHostLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object c(Object scopeObj, Object composerObj, Object changedObj) {
        c1_2 rowScope = (c1_2) scopeObj;
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        x4.i_2.e(rowScope, "$this$BasicComponent");
        // When bits 2 and 4 are both clear, the caller left the scope's change state open, and
        // composer.f decides it: 4 for changed, 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.f(rowScope) ? 4 : 2;
        }
        if (composer.O(changed & 1, (changed & 19) != 18)) {
            SheetComponentsKt.ArrowRightIcon(rowScope, this.enabled, composer, changed & 14);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}
