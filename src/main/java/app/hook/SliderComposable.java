/*
 * Renders one slider setting. A row holds a weighted column with the label and, when it is
 * non-empty, the subtitle, followed by the value text from ValueLabel. The slider bound to the
 * SliderSetting comes after that row. The slider's range runs from 0 to the setting's max. Its two
 * callbacks are built from the setting and stored on the composer, so they are not rebuilt on
 * every call.
 */
package app.hook;

public final class SliderComposable implements w4.e_2 {
    public final SliderSetting slider;
    public final int count;
    public final int index;
    public final String label;
    public final ValueLabel style;
    public final String subtitle;

    /**
     * The total is stored as count. index and count together decide whether the slider is enabled.
     */
    public SliderComposable(SliderSetting slider, int index, int total, String str, ValueLabel icon, String hint) {
        this.slider = slider;
        this.index = index;
        this.count = total;
        this.label = str;
        this.style = icon;
        this.subtitle = hint;
    }

    // Row: title/subtitle column, current value label, then the slider below.
    @Override
    public final Object g(Object obj, Object obj2) {
        l0.t_2 composer = (l0.t_2) obj;
        int changed = (Integer) obj2;
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            r.a0_2 rowMeasurePolicy = r.e1_2.a;
            z0.q_2 modifier = r.b_2.o(rowMeasurePolicy, 0.0f, 10, 1);
            r.c_2 verticalArrangement = r.h_2.b;
            z0.f_2 legacyAlignment = z0.c_2.o;
            r.t_2 horizontal = r.r_2.a(verticalArrangement, legacyAlignment, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            l0.q1_2 currentLocals = composer.l();
            z0.q_2 rowModifier = z0.a_2.c(composer, modifier);
            y1.y_2 factory = y1.f_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            y1.e_2 setMeasurePolicy = y1.f_2.e;
            l0.u_2.x(horizontal, composer, setMeasurePolicy);
            y1.e_2 setLocals = y1.f_2.d;
            l0.u_2.x(currentLocals, composer, setLocals);
            y1.e_2 setKey = y1.f_2.f;
            l0.u_2.p(composer, Integer.valueOf(compositeKey), setKey);
            y1.d_2 setBlock = y1.f_2.g;
            l0.u_2.t(composer, setBlock);
            y1.e_2 setModifier = y1.f_2.c;
            l0.u_2.x(rowModifier, composer, setModifier);
            z0.g_2 verticalAlignment = z0.c_2.n;
            r.b1_2 weightedColumnPolicy = r.a1_2.a(r.h_2.a, verticalAlignment, composer, 48);
            int compositeKey2 = Long.hashCode(composer.T);
            l0.q1_2 nestedCurrentLocals = composer.l();
            z0.q_2 modifier2 = z0.a_2.c(composer, rowMeasurePolicy);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            l0.u_2.x(weightedColumnPolicy, composer, setMeasurePolicy);
            l0.u_2.x(nestedCurrentLocals, composer, setLocals);
            a1.a_2.t(compositeKey2, composer, setKey, composer, setBlock);
            l0.u_2.x(modifier2, composer, setModifier);
            float weight = 1.0f;
            if (!(weight > 0.0d)) {
                s.a_2.a("invalid weight; must be greater than zero");
            }
            r.m0_2 weightedElement = new r.m0_2(weight, true);
            r.t_2 verticalMeasurePolicy = r.r_2.a(verticalArrangement, legacyAlignment, composer, 0);
            int compositeKey3 = Long.hashCode(composer.T);
            l0.q1_2 verticalMeasurePolicy2 = composer.l();
            z0.q_2 modifier3 = z0.a_2.c(composer, weightedElement);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            l0.u_2.x(verticalMeasurePolicy, composer, setMeasurePolicy);
            l0.u_2.x(verticalMeasurePolicy2, composer, setLocals);
            a1.a_2.t(compositeKey3, composer, setKey, composer, setBlock);
            l0.u_2.x(modifier3, composer, setModifier);
            // The label uses text size 16. The subtitle below uses size 12 and a theme color read
            // through t5.c_2.a.
            long labelFontSize = l4.e_2.B(16);
            p5.s_2.m(this.label, null, 0L, labelFontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
            String str = this.subtitle;
            // Both branches pair W with p(false) under distinct keys, so the group structure stays
            // balanced whether or not a subtitle is drawn.
            if (str.length() > 0) {
                composer.W(322660906);
                long subtitleFontSize = l4.e_2.B(12);
                t5.b_2 colors = (t5.b_2) composer.j(t5.c_2.a);
                p5.s_2.m(str, null, colors.e(), subtitleFontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                composer.p(false);
            } else {
                composer.W(322771421);
                composer.p(false);
            }
            composer.p(true);
            p5.s_2.m(this.style.getValue(), null, ((t5.b_2) composer.j(t5.c_2.a)).f(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            composer.p(true);
            SliderSetting setting = this.slider;
            float value = setting.getValue();
            float max = setting.getMax();
            a5.a_2 range = new a5.a_2(0.0f, max);
            int index = this.index;
            int count = this.count;
            // Enabled only when the setting is active and index is greater than count. Index 3
            // with count 2 is enabled, but index 2 with count 2 is not.
            boolean enabled = setting.getActive() && index > count;
            // The tag comes from the label, so a label Radius gives slider_Radius, and two rows
            // with the same label get the same tag.
            String tag = "slider_".concat(this.label);
            z0.q_2 modifier4 = z0.n_2.a;
            z0.q_2 taggedModifier = z1.g0_2.r(modifier4, tag);
            boolean changed2 = composer.h(setting);
            Object rememberedValue = composer.L();
            // Rebuilt when composer.h reports that the setting changed, or when the slot still
            // holds the l0.o_2.a marker. Otherwise the stored callback is reused. The second
            // callback below follows the same rule.
            if (changed2 || rememberedValue == l0.o_2.a) {
                rememberedValue = new d0.e0_2(12, setting);
                composer.g0(rememberedValue);
            }
            w4.c_2 onValueChange = (w4.c_2) rememberedValue;
            boolean changed3 = composer.h(setting);
            Object rememberedValue2 = composer.L();
            if (changed3 || rememberedValue2 == l0.o_2.a) {
                rememberedValue2 = new b.o_2(10, setting);
                composer.g0(rememberedValue2);
            }
            // Passes the current value, the value callback, the tagged modifier, the enabled flag,
            // the 0 to max range and the second callback. The remaining parameters are passed as
            // zeros and nulls.
            p5.e1_2.a(value, onValueChange, taggedModifier, enabled, range, (w4.a_2) rememberedValue2, 0.0f, null, null, 0.0f, composer, 0);
            composer.p(true);
        } else {
            composer.R();
        }
        return l4.n_2.a;
    }
}
