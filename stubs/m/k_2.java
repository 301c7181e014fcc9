// Stand-in for an R8-merged class of androidx.compose.foundation top-level functions (background, Image, Canvas, clickable, focusable, hoverable, verticalScroll, rememberScrollState, isSystemInDarkTheme).
package m;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class k_2 {
    /** Modifier.background(color, shape): drawing is not rebuilt, so the modifier is returned as it is. */
    public static z0.q_2 f(z0.q_2 modifier, long color, Object shape) {
        return modifier;
    }

    /** isSystemInDarkTheme(): the night bit of the uiMode of the composition's configuration (LocalConfiguration). */
    public static boolean m(l0.t_2 composer) {
        Object local = composer == null ? null : composer.j(z1.l0_2.a);
        Configuration configuration = local instanceof Configuration ? (Configuration) local : Resources.getSystem().getConfiguration();
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Image(bitmap or painter, modifier): draws nothing in the stand-in. */
    public static void d(Object image, z0.q_2 modifier, l0.t_2 composer, int changed) {
    }

    /** Image(imageVector, modifier, colorFilter): draws nothing in the stand-in. */
    public static void c(Object imageVector, z0.q_2 modifier, Object colorFilter, l0.t_2 composer) {
    }

    /** Canvas(modifier, onDraw): draws nothing in the stand-in. */
    public static void a(z0.q_2 modifier, w4.c_2 onDraw, l0.t_2 composer, int changed) {
    }

    /** Modifier.clickable(enabled, ..., onClick): there is no pointer input in the stand-in, so the modifier is returned as it is. */
    public static z0.q_2 i(z0.q_2 modifier, boolean enabled, Object onClickLabel, Object role, Object interactionSource, w4.a_2 onClick, int defaults) {
        return modifier;
    }

    /** Modifier.focusable(enabled, interactionSource). */
    public static z0.q_2 j(Object interactionSource, z0.q_2 modifier, boolean enabled) {
        return modifier;
    }

    /** Modifier.hoverable(interactionSource, enabled). */
    public static z0.q_2 k(Object interactionSource, z0.q_2 modifier, boolean enabled) {
        return modifier;
    }

    /** Modifier.verticalScroll(state). */
    public static z0.q_2 q(z0.q_2 modifier, ScrollState state) {
        return modifier;
    }

    /** rememberScrollState(): one state per call site, kept by the composer. */
    public static ScrollState n(l0.t_2 composer) {
        Object state = composer.L();
        if (state == l0.o_2.a) {
            state = new ScrollState(0);
            composer.g0(state);
        }
        return (ScrollState) state;
    }
}
