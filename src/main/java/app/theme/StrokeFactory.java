/*
 * Two composer helpers read localFlag and remember an i0_2: rememberShape picks a StrokeShape or
 * e_2.a, and rememberStroke builds a FixedStroke or a d_2. Each rebuilds only when its inputs
 * changed or L() returned o_2.a.
 */
package app.theme;

import app.preset.DefaultProviders;

import g1.i0_2;

import g4.FixedStroke;
import g4.StrokeShape;

import l0.o_2;
import l0.t_2;
import l0.y2_2;

import x.b_2;
import x.d_2;
import x.e_2;

public abstract class StrokeFactory {
    public static final y2_2 localFlag = new y2_2(new DefaultProviders(16));

    public static final i0_2 rememberShape(t_2 composer) {
        boolean flag = (Boolean) composer.j(localFlag);
        boolean flagChanged = composer.g(flag);
        Object rememberedValue = composer.L();
        if (flagChanged || rememberedValue == o_2.a) {
            rememberedValue = flag ? new StrokeShape() : e_2.a;
            composer.g0(rememberedValue);
        }
        return (i0_2) rememberedValue;
    }

    public static final i0_2 rememberStroke(float width, t_2 composer, int changedFlags) {
        boolean flag = (Boolean) composer.j(localFlag);
        // recompute when the width or the flag changed
        boolean changed = ((((changedFlags & 14) ^ 6) > 4 && composer.c(width)) || (changedFlags & 6) == 4) | composer.g(flag);
        Object rememberedValue = composer.L();
        if (changed || rememberedValue == o_2.a) {
            if (flag) {
                rememberedValue = new FixedStroke(width);
            } else {
                d_2 defaultShape = e_2.a;
                // The d_2 receives four references to this one b_2.
                b_2 strokeDefaults = new b_2(width);
                rememberedValue = new d_2(strokeDefaults, strokeDefaults, strokeDefaults, strokeDefaults);
            }
            composer.g0(rememberedValue);
        }
        return (i0_2) rememberedValue;
    }
}
