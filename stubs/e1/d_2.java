// Stand-in for androidx.compose.ui.focus.FocusRequesterModifierKt (j = Modifier.focusRequester).
package e1;

public final class d_2 {
    /** There is no focus system in the stand-in, so the modifier is returned as it is. */
    public static z0.q_2 j(z0.q_2 modifier, v_2 focusRequester) {
        return modifier;
    }
}
