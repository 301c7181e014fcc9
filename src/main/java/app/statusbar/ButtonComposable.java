/*
 * Builds composable content from one of two sources, chosen by kind: a platform Button (kind 0) or
 * a j0.d1_2 state (kind 1). For a Button, g reads the label, enabled state, alpha and content
 * description, and prefers StateButton's own getters when the button is one. It then passes these,
 * with a colour set and a click object, to p5.s_2.n. For the state source, g hands the state and
 * the active flag straight to y.g0_2.f.
 */
package app.statusbar;

import app.hook.StateButton;
import android.widget.Button;

public final class ButtonComposable implements w4.e_2 {
    public final int kind;
    public final Object source;
    public final boolean active;

    public ButtonComposable(Button button, boolean active) {
        this.kind = 0;
        this.source = button;
        this.active = active;
    }

    public ButtonComposable(j0.d1_2 state, boolean active, int variant) {
        this.kind = 1;
        this.source = state;
        this.active = active;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        l4.m_2 unit = l4.m_2.a;
        boolean emphasized = this.active;
        switch (this.kind) {
            case 0: {
                Button button = (Button) this.source;
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                // When composer.O returns false for these bits of changed, only composer.R runs
                // and nothing else is built.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    StateButton stateButton;
                    if (button instanceof StateButton) {
                        stateButton = (StateButton) button;
                    } else {
                        stateButton = null;
                    }
                    String label;
                    // A StateButton's label wins. A plain Button, or a StateButton whose label is
                    // null, falls back to the button's text.
                    if (stateButton == null || (label = stateButton.getLabel()) == null) {
                        label = button.getText().toString();
                    }
                    boolean enabled = stateButton != null ? stateButton.getActive() : button.isEnabled();
                    z0.q_2 modifier = d1.h_2.a(r.e1_2.a, stateButton != null ? stateButton.getOpacityValue() : button.getAlpha());
                    CharSequence contentDescription = button.getContentDescription();
                    // The tag is "command_" followed by the content description, or by the button
                    // text when there is none. For example, a description of "Wi-Fi" gives
                    // "command_Wi-Fi".
                    z0.q_2 taggedModifier = z1.g0_2.r(modifier,
                            "command_" + (contentDescription == null ? button.getText() : contentDescription));
                    if (stateButton != null) {
                        // A non-null emphasis from the StateButton overrides the active flag given
                        // to the constructor.
                        Boolean emphasizedOverride = stateButton.getEmphasized();
                        if (emphasizedOverride != null) {
                            emphasized = emphasizedOverride;
                        }
                    }
                    p5.o1_2 colors;
                    if (emphasized) {
                        composer.W(1395228431);
                        float defaultValue = p5.c_2.a;
                        l0.y2_2 colorLocal = t5.c_2.a;
                        colors = p5.c_2.a(((t5.b_2) composer.j(colorLocal)).f(), ((t5.b_2) composer.j(colorLocal)).c(), composer, 0, 10);
                        composer.p(false);
                    } else {
                        composer.W(1395232903);
                        colors = p5.c_2.a(0L, 0L, composer, 0, 15);
                        composer.p(false);
                    }
                    boolean buttonChanged = composer.h(button);
                    Object onClick = composer.L();
                    // The click object is rebuilt only when h reports that the button changed or L
                    // returns the l0.o_2.a sentinel. Otherwise the object from L is reused.
                    if (buttonChanged || onClick == l0.o_2.a) {
                        onClick = new b.o_2(12, button);
                        composer.g0(onClick);
                    }
                    p5.s_2.n(label, (w4.a_2) onClick, taggedModifier, enabled, colors, composer, 0, 1904);
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                j0.d1_2 state = (j0.d1_2) this.source;
                l0.t_2 composer = (l0.t_2) composerObject;
                ((Integer) changedObject).getClass();
                y.g0_2.f(state, emphasized, composer, l0.u_2.A(1));
                return unit;
            }
        }
    }
}
