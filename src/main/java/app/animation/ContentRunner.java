/*
 * Chooses one of three render paths by kind. Kinds 0 and 1 call PaddedCheckboxItem or CheckboxItem
 * with a callback captured directly. Any other kind reads the callback from a b1_2 holder on each
 * call and checks the changed mask first. The callback field is typed Object so it can carry
 * either form, and each branch casts it.
 */
package app.animation;

import l0.b1_2;
import l0.x2_2;

// Renders one of the two toggle item variants.
public final class ContentRunner implements w4.e_2 {
    public final int kind;
    public final boolean enabled;
    public final p5.h_2 colors;
    public final Object callback;

    /**
     * This constructor fixes kind at 2, so every instance built here takes the default branch with
     * a holder.
     */
    public ContentRunner(boolean enabled, p5.h_2 colors, b1_2 callback) {
        this.kind = 2;
        this.enabled = enabled;
        this.colors = colors;
        this.callback = callback;
    }

    /**
     * kind is stored as given. The callback must suit it: with kind 2 or more, the default branch
     * casts it to b1_2.
     */
    public ContentRunner(boolean enabled, w4.c_2 callback, p5.h_2 colors, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.colors = colors;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                w4.c_2 onChange = (w4.c_2) this.callback;
                l0.t_2 composer = (l0.t_2) composerObj;
                ((Integer) changedObj).getClass();
                // Kinds 0 and 1 send the fixed changed value l0.u_2.A(1) and ignore the caller's
                // mask apart from unboxing it.
                SheetComponentsKt.PaddedCheckboxItem(this.enabled, onChange, this.colors, composer, l0.u_2.A(1));
                break;
            }
            case 1: {
                w4.c_2 onChange = (w4.c_2) this.callback;
                l0.t_2 composer = (l0.t_2) composerObj;
                ((Integer) changedObj).getClass();
                SheetComponentsKt.CheckboxItem(this.enabled, onChange, this.colors, composer, l0.u_2.A(1));
                break;
            }
            default: {
                x2_2 callbackState = (b1_2) this.callback;
                l0.t_2 composer = (l0.t_2) composerObj;
                int changed = (Integer) changedObj;
                // Only a mask whose low two bits equal 2 takes the else branch. For example, 2
                // leads to composer.R, while 0, 1 and 3 compose the item.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    SheetComponentsKt.PaddedCheckboxItem(this.enabled, (w4.c_2) callbackState.getValue(), this.colors, composer, 0);
                } else {
                    composer.R();
                }
                break;
            }
        }
        return l4.m_2.a;
    }
}
