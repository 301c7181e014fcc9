/*
 * Composes one slider row, driven by an ObservableSeekBar. It opens three nested layout nodes. The
 * innermost, weighted node holds the key text at size 16 and an optional subtitle at size 12. The
 * display value follows it, and the slider comes last. Each node is opened with the same sequence:
 * a measure policy, a key hash from composer.T, the composer's locals, a modifier, Z, and then k
 * or j0 depending on composer.S. The three p(true) calls close the nodes in reverse order.
 */
package app.statusbar;

public final class SliderLambda implements w4.e_2 {
    public final ObservableSeekBar slider;
    public final int max;
    public final int min;
    public final String sliderKey;
    public final ValueTextView display;
    public final String subtitle;

    public SliderLambda(ObservableSeekBar slider, int max, int min, String sliderKey, ValueTextView display, String subtitle) {
        this.slider = slider;
        this.max = max;
        this.min = min;
        this.sliderKey = sliderKey;
        this.display = display;
        this.subtitle = subtitle;
    }

    /**
     * The int argument is a bit mask. Its low bit, and whether bits 0 and 1 equal 2, are passed to
     * composer.O.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        l0.t_2 composer = (l0.t_2) obj;
        int changed = (Integer) obj2;

        // When O returns false, R is called and the method returns without building anything.
        if (!composer.O(changed & 1, (changed & 3) != 2)) {
            composer.R();
            return l4.m_2.a;
        }

        r.a0_2 fillWidth = r.e1_2.a;
        z0.q_2 modifierO = r.b_2.o(fillWidth, 0.0f, 10, 1);
        z0.f_2 f_2Var = z0.c_2.o;

        r.t_2 rowMeasurePolicy = r.r_2.a(r.h_2.b, f_2Var, composer, 0);
        int i20 = Long.hashCode(composer.T);
        l0.q1_2 compositionLocalMapOrCurrentCompositionLocalMap2 = composer.l();
        z0.q_2 modifierC2 = z0.a_2.c(composer, modifierO);
        y1.g_2.c.getClass();
        y1.y_2 yVar13 = y1.f_2.b;
        composer.Z();
        if (composer.S) {
            composer.k(yVar13);
        } else {
            composer.j0();
        }
        y1.e_2 e_2Var5 = y1.f_2.e;
        l0.u_2.x(rowMeasurePolicy, composer, e_2Var5);
        y1.e_2 e_2Var6 = y1.f_2.d;
        l0.u_2.x(compositionLocalMapOrCurrentCompositionLocalMap2, composer, e_2Var6);
        Integer keyHash = i20;
        y1.e_2 e_2Var7 = y1.f_2.f;
        l0.u_2.p(composer, keyHash, e_2Var7);
        y1.d_2 d_2Var3 = y1.f_2.g;
        l0.u_2.t(composer, d_2Var3);
        y1.e_2 e_2Var8 = y1.f_2.c;
        l0.u_2.x(modifierC2, composer, e_2Var8);
        z0.g_2 g_2Var = z0.c_2.n;
        // The second node is built from r.a1_2.a with flag 48 and the fillWidth modifier.
        r.b1_2 b1_2VarA = r.a1_2.a(r.h_2.a, g_2Var, composer, 48);
        int i21 = Long.hashCode(composer.T);
        l0.q1_2 compositionLocalMapOrCurrentCompositionLocalMap3 = composer.l();
        z0.q_2 modifierC3 = z0.a_2.c(composer, fillWidth);
        composer.Z();
        if (composer.S) {
            composer.k(yVar13);
        } else {
            composer.j0();
        }
        l0.u_2.x(b1_2VarA, composer, e_2Var5);
        l0.u_2.x(compositionLocalMapOrCurrentCompositionLocalMap3, composer, e_2Var6);

        a1.a_2.t(i21, composer, e_2Var7, composer, d_2Var3);
        l0.u_2.x(modifierC3, composer, e_2Var8);
        if (!(1.0F > 0.0)) {
            s.a_2.a("invalid weight; must be greater than zero");
        }
        // The innermost node gets a weight modifier of 1.0, with its flag set to true.
        r.m0_2 weight = new r.m0_2(1.0f, true);
        r.t_2 rowMeasurePolicy2 = r.r_2.a(r.h_2.b, f_2Var, composer, 0);
        int i22 = Long.hashCode(composer.T);
        l0.q1_2 compositionLocalMapOrCurrentCompositionLocalMap4 = composer.l();
        z0.q_2 modifier = z0.a_2.c(composer, weight);
        composer.Z();
        if (composer.S) {
            composer.k(yVar13);
        } else {
            composer.j0();
        }
        l0.u_2.x(rowMeasurePolicy2, composer, e_2Var5);
        l0.u_2.x(compositionLocalMapOrCurrentCompositionLocalMap4, composer, e_2Var6);
        a1.a_2.t(i22, composer, e_2Var7, composer, d_2Var3);
        l0.u_2.x(modifier, composer, e_2Var8);
        long jB = l4.o_2.B(16);
        p5.s_2.m(sliderKey, null, 0L, jB, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
        String subtitle = this.subtitle;
        // Each branch opens a group with its own W key and closes it with p(false), so the group
        // structure matches whether or not a subtitle is shown.
        if (subtitle.length() > 0) {
            composer.W(322660906);
            long jB1 = l4.o_2.B(12);
            t5.b_2 colorScheme = (t5.b_2) composer.j(t5.c_2.a);
            long subtitleColor = colorScheme.e();

            p5.s_2.m(subtitle, null, subtitleColor, jB1, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.p(false);
        } else {
            composer.W(322771421);
            composer.p(false);
        }
        // Closes the weighted node. The display value is then added after it, and 616 closes the
        // second node.
        composer.p(true);
        // Display text uses color f() from the t5.b_2 read through composer.j, and the subtitle
        // uses e().
        p5.s_2.m(display.getValue(), null, ((t5.b_2) composer.j(t5.c_2.a)).f(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
        composer.p(true);
        ObservableSeekBar seekBarState = slider;
        float value = seekBarState.getValue();
        // The range runs from 0 to getMax() regardless of min. min is used only for enabled.
        a5.a_2 a_2Var = new a5.a_2(0.0f, seekBarState.getMax());
        // The slider is disabled when the seek bar is inactive or max does not exceed min. For
        // example, max 10 and min 10 disable it.
        boolean enabled = seekBarState.getActive() && this.max > min;
        String str = "slider_".concat(this.sliderKey);

        // The modifier is built from the string slider_ followed by the key.
        z0.q_2 modifier2 = z1.g0_2.r(z0.n_2.a, str);
        boolean zH = composer.h(seekBarState);
        Object objL = composer.L();
        l0.h_2 empty = l0.o_2.a;
        // A new value-change lambda is created only when composer.h(seekBarState) is true or the
        // slot holds the empty marker l0.o_2.a. g0 stores it for later passes. The second lambda
        // below follows the same rule.
        if (zH || objL == empty) {
            objL = new d0.e0_2(12, seekBarState);
            composer.g0(objL);
        }
        w4.c_2 onValueChange = (w4.c_2) objL;
        boolean zH2 = composer.h(seekBarState);
        Object objL2 = composer.L();
        if (zH2 || objL2 == empty) {
            objL2 = new b.o_2(10, seekBarState);
            composer.g0(objL2);
        }
        p5.e1_2.a(value, onValueChange, modifier2, enabled, a_2Var, (w4.a_2) objL2, 0.0f, null, null, 0.0f, composer, 0);

        // Closes the outer node.
        composer.p(true);
        return l4.m_2.a;
    }
}
