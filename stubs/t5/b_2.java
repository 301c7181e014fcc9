// Stand-in for the component library's ColorScheme under its obfuscated name (fields a..Z, a0 and getters a()..g()); an app.theme.ColorScheme and a theme.ThemeColors.
package t5;

import app.theme.ColorScheme;

import g1.s_2;

import l0.k1_2;

/**
 * The colour scheme: the 53 roles of app.theme.ColorScheme, in its constructor order, also as
 * fields a..z, A..Z, a0 (the same state objects), and its seven getters as a()..g().
 */
public final class b_2 extends ColorScheme implements theme.ThemeColors {
    public final k1_2 a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;
    public final k1_2 A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a0;

    /** A scheme with the same colour values as source. */
    public b_2(ColorScheme source) {
        super(v(source.primary), v(source.onPrimary), v(source.primaryContainer), v(source.onPrimaryContainer),
                v(source.inversePrimary), v(source.secondary), v(source.onSecondary), v(source.secondaryContainer),
                v(source.onSecondaryContainer), v(source.tertiary), v(source.onTertiary), v(source.tertiaryContainer),
                v(source.onTertiaryContainer), v(source.background), v(source.onBackground), v(source.surface),
                v(source.onSurface), v(source.surfaceVariant), v(source.onSurfaceVariant), v(source.outline),
                v(source.outlineVariant), v(source.error), v(source.onError), v(source.errorContainer),
                v(source.onErrorContainer), v(source.inverseSurface), v(source.inverseOnSurface),
                v(source.surfaceTint), v(source.scrim), v(source.surfaceBright), v(source.surfaceDim),
                v(source.surfaceContainer), v(source.surfaceContainerLow), v(source.surfaceContainerHigh),
                v(source.surfaceContainerLowest), v(source.surfaceContainerHighest), v(source.scrimOverlay),
                v(source.shadow), v(source.onSurfaceDisabled), v(source.divider), v(source.selected),
                v(source.hovered), v(source.pressed), v(source.focused), v(source.disabled), v(source.link),
                v(source.visited), v(source.highlight), v(source.tint), v(source.gradientStart),
                v(source.gradientEnd), v(source.badge), v(source.border));
        a = primary; b = onPrimary; c = primaryContainer; d = onPrimaryContainer; e = inversePrimary;
        f = secondary; g = onSecondary; h = secondaryContainer; i = onSecondaryContainer; j = tertiary;
        k = onTertiary; l = tertiaryContainer; m = onTertiaryContainer; n = background; o = onBackground;
        p = surface; q = onSurface; r = surfaceVariant; s = onSurfaceVariant; t = outline;
        u = outlineVariant; v = error; w = onError; x = errorContainer; y = onErrorContainer;
        z = inverseSurface; A = inverseOnSurface; B = surfaceTint; C = scrim; D = surfaceBright;
        E = surfaceDim; F = surfaceContainer; G = surfaceContainerLow; H = surfaceContainerHigh;
        I = surfaceContainerLowest; J = surfaceContainerHighest; K = scrimOverlay; L = shadow;
        M = onSurfaceDisabled; N = divider; O = selected; P = hovered; Q = pressed; R = focused;
        S = disabled; T = link; U = visited; V = highlight; W = tint; X = gradientStart;
        Y = gradientEnd; Z = badge; a0 = border;
    }

    private static long v(k1_2 state) {
        return ((s_2) state.getValue()).a;
    }

    public long a() {
        return getTertiary();
    }

    public long b() {
        return getOnError();
    }

    public long c() {
        return getOnPrimary();
    }

    public long d() {
        return getSurfaceContainerLowest();
    }

    public long e() {
        return getScrimOverlay();
    }

    public long f() {
        return getPrimary();
    }

    public long g() {
        return getSurfaceContainerHigh();
    }

    /** The accent colour: the primary role. */
    @Override
    public long accent() {
        return getPrimary();
    }
}
