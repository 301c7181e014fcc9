/*
 * Builds the two complete ColorScheme presets and declares the y2_2 holder for the current scheme.
 * Each factory returns a new ColorScheme on every call. It fills all fifty-three positional
 * arguments from x_2.d long literals, a few x_2.c int literals, the s_2.b and s_2.c constants, and
 * locals reused in several positions.
 */
package app.theme;

import app.preset.DefaultProviders;

import g1.s_2;
import g1.x_2;

import l0.y2_2;

public abstract class ColorSchemes {
    /**
     * Created with DefaultProviders code 14; the sibling holders in this package use 15 for
     * shapes, 16 for the stroke flag, 17 for spacing and 18 for typography, so each code is
     * distinct.
     */
    public static final y2_2 localColorScheme = new y2_2(new DefaultProviders(14));

    /**
     * Locals fill several positions: surfaceVariant goes in arguments 18 and 24, surface in 16 and
     * 30, and background, primary, error and onSurfaceVariant once each. Argument 50 is s_2.b
     * applied to s_2.b and 0.6f, and argument 48 repeats the literal used for error, so changing
     * the error local leaves argument 48 as it was.
     */
    public static ColorScheme darkColors() {
        long surfaceVariant = x_2.d(4282598211L);
        long error = x_2.d(4282400832L);
        long primary = x_2.d(4280777463L);
        long background = x_2.d(4281569252L);
        long surface = x_2.d(4283453520L);
        long onSurfaceVariant = x_2.d(4292467161L);
        return new ColorScheme(
                primary,
                s_2.c,
                x_2.d(4278219741L),
                x_2.d(4288268273L),
                x_2.d(4293993762L),
                s_2.c,
                x_2.d(4281206275L),
                x_2.d(4294957782L),
                x_2.d(4280630884L),
                x_2.d(4284971411L),
                x_2.d(4280630884L),
                x_2.d(4284971155L),
                x_2.d(4282669180L),
                background,
                s_2.c,
                surface,
                s_2.c,
                surfaceVariant,
                onSurfaceVariant,
                x_2.d(4282335039L),
                x_2.d(4286151033L),
                error,
                x_2.d(4285559152L),
                surfaceVariant,
                x_2.d(4286348412L),
                x_2.d(4283387727L),
                x_2.d(4287993237L),
                x_2.d(4281023316L),
                x_2.d(4282878207L),
                surface,
                x_2.d(4280558628L),
                x_2.d(3875536895L),
                x_2.d(4286086806L),
                s_2.b,
                x_2.d(4294111986L),
                x_2.d(4280558628L),
                x_2.d(3439329279L),
                x_2.d(2164260863L),
                x_2.c(1728053247),
                x_2.d(4284900966L),
                x_2.d(4280558628L),
                x_2.d(3875536895L),
                x_2.d(4285756275L),
                x_2.d(4280558628L),
                x_2.d(4284900966L),
                x_2.d(4281150765L),
                x_2.d(4293519849L),
                x_2.d(4282400832L),
                x_2.d(4281940281L),
                s_2.b(s_2.b, 0.6f),
                x_2.c(1299876518),
                x_2.d(4284328703L),
                x_2.c(654311423)
        );
    }

    /**
     * Unlike darkColors there is no onSurfaceVariant local. surfaceVariant fills arguments 18, 20,
     * 24 and 26, and primary's literal appears again, outside the local, at 3 and 29. Argument 50
     * uses 0.3f instead of 0.6f, so a change meant for both presets must be made in each method.
     */
    public static ColorScheme lightColors() {
        long surfaceVariant = x_2.d(4293980400L);
        long error = x_2.d(4294111986L);
        long primary = x_2.d(4281631487L);
        long background = x_2.d(4284324863L);
        long surface = x_2.d(4293322470L);
        return new ColorScheme(
                primary,
                s_2.c,
                x_2.d(4281631487L),
                x_2.d(4289646079L),
                x_2.d(4293477940L),
                x_2.d(4294967295L),
                x_2.d(4294833908L),
                x_2.d(4282449922L),
                x_2.d(4290959871L),
                x_2.d(4294179071L),
                x_2.d(4290959871L),
                x_2.d(4294967295L),
                x_2.d(4290301941L),
                background,
                s_2.c,
                surface,
                s_2.c,
                surfaceVariant,
                x_2.d(4281348144L),
                surfaceVariant,
                x_2.d(4294769916L),
                error,
                x_2.d(4289901234L),
                surfaceVariant,
                x_2.d(4289309097L),
                surfaceVariant,
                x_2.d(4289243304L),
                x_2.d(4293587711L),
                x_2.d(4281631487L),
                x_2.d(4293587711L),
                s_2.c,
                s_2.b,
                x_2.d(4287402928L),
                x_2.d(4294440951L),
                s_2.b,
                s_2.c,
                x_2.d(3422552064L),
                x_2.d(2566914048L),
                x_2.c(1711276032),
                x_2.d(4289901234L),
                s_2.c,
                s_2.b,
                x_2.d(4287993237L),
                x_2.d(4293454056L),
                x_2.d(4288848546L),
                x_2.d(4293454056L),
                s_2.b,
                x_2.d(4292467161L),
                x_2.d(4292927712L),
                s_2.b(s_2.b, 0.3f),
                x_2.c(1302574029),
                x_2.d(4285445631L),
                x_2.c(251658240)
        );
    }
}
