/*
 * A two-mode callback chosen by kind. When built from a j0.d1_2 item, it passes the item and the
 * emphasis flag to y.g0_2.f. When built from a Button, it copies the button's label, enabled
 * state, alpha and content description into a call to p5.s_2.n, and picks the colors by whether
 * the button is emphasized. Both branches return l4.n_2.a.
 */
package app.hook;

import android.widget.Button;

public final class ComposeRunner implements w4.e_2 {
  public final int kind;
  public final Object content;
  public final boolean emphasized;

  public ComposeRunner(j0.d1_2 item, boolean selected, int i) {
    kind = 1;
    content = item;
    emphasized = selected;
  }

  public ComposeRunner(Button button, boolean selected) {
    kind = 0;
    content = button;
    emphasized = selected;
  }

  @Override
  public final Object g(Object obj1, Object obj2) {
    switch (kind) {
      default:
        y.g0_2.f(
            (j0.d1_2) content,
            emphasized,
            (l0.t_2) obj1,
            l0.u_2.A(1));
        return l4.n_2.a;
      case 0:
        Button button = (Button) content;
        l0.t_2 composer = (l0.t_2) obj1;
        int i = (Integer) obj2;
        if (composer.O(i & 1, (i & 3) != 2)) {
          // A ToggleView supplies its own label, active state and opacity. A plain Button falls
          // back to its text, isEnabled and getAlpha.
          ToggleView toggle = button instanceof ToggleView ? (ToggleView) button : null;
          String text = toggle != null ? toggle.getLabel() : null;
          if (text == null) {
            text = button.getText().toString();
          }
          boolean enabled = toggle != null ? toggle.getActive() : button.isEnabled();
          float alpha =
              toggle != null ? toggle.getOpacityValue() : button.getAlpha();
          z0.q_2 observedAlpha = d1.h_2.a(r.e1_2.a, alpha);
          CharSequence contentDescription2 = button.getContentDescription();
          if (contentDescription2 == null) {
            contentDescription2 = button.getText();
          }
          // The tag joins the prefix with the content description, or with the button text when
          // the description is null. For example, description "Wi-Fi" gives "command_Wi-Fi".
          z0.q_2 commandAlpha =
              z1.g0_2.r(observedAlpha, "command_" + ((Object) contentDescription2));
          // A non-null emphasis from the toggle overrides the flag given to the constructor.
          boolean selected =
              toggle != null && toggle.getEmphasized() != null ? toggle.getEmphasized() : emphasized;
          p5.o1_2 buttonColors;
          if (selected) {
            composer.W(1395228431);
            float defaultMetric = p5.c_2.a;
            l0.y2_2 localColors = t5.c_2.a;
            buttonColors =
                p5.c_2.a(
                    ((t5.b_2) composer.j(localColors)).f(),
                    ((t5.b_2) composer.j(localColors)).c(),
                    composer,
                    0,
                    10);
            composer.p(false);
          } else {
            composer.W(1395232903);
            buttonColors = p5.c_2.a(0L, 0L, composer, 0, 15);
            composer.p(false);
          }
          // The click callback that wraps the button is built again only when composer.h reports a
          // change or L returns the l0.o_2.a sentinel. Otherwise the stored one is reused.
          boolean clickChanged = composer.h(button);
          Object clickModifier = composer.L();
          if (clickChanged || clickModifier == l0.o_2.a) {
            clickModifier = new b.o_2(12, button);
            composer.g0(clickModifier);
          }
          p5.s_2.n(
              text,
              (w4.a_2) clickModifier,
              commandAlpha,
              enabled,
              buttonColors,
              composer,
              0,
              1904);
        } else {
          composer.R();
        }
        return l4.n_2.a;
    }
  }
}
