/*
 * Slider entry point that works out which arguments changed and fills in defaults. It derives a
 * padding from three inset sources and forwards everything to
 * SheetComponentsKt.AnimatedSheetVisibility. Finally it registers a SliderContentLambda on the
 * recompose scope, so the same call can be replayed with the resolved values.
 */
package app.animation;

import java.util.WeakHashMap;

import l0.b1_2;
import l0.v1_2;
import l0.x0_2;
import l0.y2_2;

import r.p1_2;

public abstract class SliderKt {
    public static final int BASE_VALUE;

    static {
        BASE_VALUE = 0;
        f0.g_2 factory = new f0.g_2(12);
        new x0_2(factory);
    }

    public static final void Slider(boolean enabled, z0.q_2 modifier, long colorValue, boolean isVertical, float minValue, float maxValue, w4.a_2 onStart, w4.a_2 onEnd, long thumbColor, long trackColor, boolean isRtl, long padding, boolean showLabels, boolean isStepped, t0.f_2 interactionSource, l0.t_2 composer, int changed, int defaultMask) {
        composer.X(762855706);
        boolean enabledChanged = composer.g(enabled);
        int onEndBits = 2;
        // dirty merges the caller's changed bits with fixed bits and with one of two values per
        // tested argument, based on composer.g(enabled) and composer.h(onStart). dirty1 does the
        // same for onEnd and showLabels.
        int dirty = changed | (enabledChanged ? 4 : 2) | 0x196db0 | (composer.h(onStart) ? 536870912 : 268435456);
        if (composer.h(onEnd)) {
            onEndBits = 4;
        }
        int dirty1Base = 0xc02db0 | onEndBits;
        // Bit 0x8000 of defaultMask marks showLabels as unset. Its change test is then skipped,
        // and the default branch forces showLabels to true.
        int showLabelsDefault = defaultMask & 0x8000;
        int dirty1Flags;
        if (showLabelsDefault != 0) {
            dirty1Flags = onEndBits | 0xc32db0;
        } else {
            dirty1Flags = dirty1Base | (composer.g(showLabels) ? 131072 : 65536);
        }
        int dirty1 = dirty1Flags | 0x180000;
        z0.q_2 resolvedModifier;
        // The body runs only if composer.O agrees, given the low dirty bit and whether either
        // masked flag set differs from its fixed pattern. Otherwise the else branch only calls
        // composer.R and keeps the given modifier.
        if (composer.O(dirty & 1, (0x12492493 & dirty) != 306783378 || (0x492493 & dirty1) != 4793490)) {
            composer.T();
            int resolvedDirty1;
            int resolvedDirty;
            // With bit 0 of changed set and composer.y() false, every argument is kept as passed.
            // In the other branch, colorValue, thumbColor, padding, isRtl, isStepped, isVertical
            // and the modifier are overwritten whatever the caller passed.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
                resolvedModifier = modifier;
                resolvedDirty1 = dirty1 & ~0xe000;
                resolvedDirty = dirty & ~0x70000;
            } else {
                // Defaults for the parameters the caller left unset.
                int defaultSteps = SliderDefaults.DefaultSteps;
                y2_2 colorsLocal = t5.c_2.a;
                colorValue = ((g1.s_2) ((t5.b_2) composer.j(colorsLocal)).E.getValue()).a;
                resolvedDirty = dirty & ~0x70000;
                thumbColor = SliderDefaults.DefaultThumbColor;
                padding = g1.s_2.b(((g1.s_2) ((t5.b_2) composer.j(colorsLocal)).L.getValue()).a, 0.2F);
                resolvedDirty1 = dirty1 & ~0xe000;
                if (showLabelsDefault != 0) {
                    showLabels = true;
                }
                z0.n_2 defaultModifier = z0.n_2.a;
                isRtl = true;
                isStepped = true;
                resolvedModifier = defaultModifier;
                isVertical = true;
            }
            composer.q();
            WeakHashMap insetsHolders = p1_2.v;
            float firstInset = r.b_2.d(r.p_2.f(composer).f, composer).b();
            float secondInset = r.b_2.d(r.p_2.f(composer).a, composer).b();
            float thirdInset = r.b_2.d(r.p_2.f(composer).b, composer).b();
            boolean insetsChanged = composer.c(firstInset) | composer.c(secondInset) | composer.c(thirdInset);
            Object remembered = composer.L();
            // The value l4.o_2.E combines from the three insets is cached in the composer slot. It
            // is rebuilt only when one inset changed or the slot still holds l0.o_2.a.
            if (insetsChanged || remembered == l0.o_2.a) {
                float maxInset = ((v2.f_2) l4.o_2.E(new v2.f_2(firstInset), l4.o_2.E(new v2.f_2(secondInset), new v2.f_2(thirdInset)))).d;
                remembered = new v2.f_2(maxInset);
                composer.g0(remembered);
            }
            float insetPadding = ((v2.f_2) remembered).d;
            b1_2 onStartState = l0.u_2.v(onStart, composer);
            SheetComponentsKt.AnimatedSheetVisibility(enabled, colorValue, minValue, maxValue, thumbColor, trackColor, padding,
                    t0.k_2.c(-1323694744, new HostContent(showLabels, onStartState), composer), resolvedModifier,
                    isVertical, onStart, onEnd, isRtl, showLabels, isStepped, new v2.f_2(insetPadding),
                    t0.k_2.c(-1809195202, new d0.s_2(18, onStartState, interactionSource), composer), composer,
                    resolvedDirty & 0xe | 0x36c36d80,
                    resolvedDirty >> 18 & 0x1c00 | 0x300001b6 | resolvedDirty1 << 12 & 0xe000 | 0x30000 | resolvedDirty1 << 3 & 0x380000 | 0xc00000);
        } else {
            composer.R();
            resolvedModifier = modifier;
        }
        v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            // Captures the resolved modifier and any defaults filled in above, so a replay passes
            // them back in along with the original changed and defaultMask.
            recomposeScope.d = new SliderContentLambda(enabled, resolvedModifier, colorValue, isVertical, minValue, maxValue, onStart, onEnd, thumbColor, trackColor, isRtl, padding, showLabels, isStepped, interactionSource, changed, defaultMask);
        }
    }
}
