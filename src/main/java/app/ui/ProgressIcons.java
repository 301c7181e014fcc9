/*
 * vectorIcon and rememberVectorIcon turn their vector input into a painter and delegate to
 * painterIcon, which adds an optional g1.l_2 filter from the color, a SemanticsUpdater when a
 * description is given and a fallback size, then emits one element through r.l_2.a. Each function
 * builds flag bits per argument, skips its body when composer.O returns false, and stores a lambda
 * holding its own arguments in the group returned by composer.r().
 */
package app.ui;

import app.statusbar.SemanticsUpdater;

public abstract class ProgressIcons {
    public static final z0.q_2 iconSizeModifier = r.e1_2.g(z0.n_2.a, 24);

    public static final void vectorIcon(g1.f_2 vector, String contentDescription, z0.q_2 modifier, long j, l0.t_2 composer, int i) {
        composer.X(307976732);
        // Each argument adds one of two bits: 4 or 2 for vector, 32 or 16 for the description,
        // 2048 or 1024 for the color; the modifier bits come only from i.
        int i2 = (composer.h(vector) ? 4 : 2) | i | (composer.f(contentDescription) ? 32 : 16) | (composer.e(j) ? 2048 : 1024);
        // Example: if every check is false, i2 holds 2, 16 and 1024, and with 128 from i and bit 1
        // clear, i2 & 1171 equals 1170, so composer.O receives false.
        if (composer.O(i2 & 1, (i2 & 1171) != 1170)) {
            composer.T();
            if ((i & 1) != 0 && !composer.y()) {
                composer.R();
            }
            composer.q();
            // The k1.a_2 wrapper is rebuilt only when composer.f reports true for the vector or
            // the slot equals l0.o_2.a.
            boolean changed = composer.f(vector);
            Object rememberedValue = composer.L();
            if (changed || rememberedValue == l0.o_2.a) {
                rememberedValue = new k1.a_2(vector);
                composer.g0(rememberedValue);
            }
            // 392 sets 256, 128 and 8: the 384 part makes painterIcon keep these modifier bits,
            // and bit 8 makes it test the painter with composer.h.
            painterIcon((k1.a_2) rememberedValue, contentDescription, modifier, j, composer, (i2 & 112) | 392 | (i2 & 7168));
        } else {
            composer.R();
        }
        l0.v1_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new NetworkState(vector, contentDescription, modifier, j, i);
        }
    }

    public static final void painterIcon(k1.b_2 painter, String str, z0.q_2 modifier, long j, l0.t_2 composer, int i) {
        int i2;
        x4.i_2.e(painter, "painter");
        composer.X(2111911869);
        // Each bit group is computed only when the caller left it zero, so flags from vectorIcon
        // and rememberVectorIcon are kept as passed.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer.f(painter) : composer.h(painter)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.f(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.f(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.e(j) ? 2048 : 1024;
        }
        if (composer.O(i2 & 1, (i2 & 1171) != 1170)) {
            composer.T();
            if ((i & 1) != 0 && !composer.y()) {
                composer.R();
            }
            composer.q();
            // Color bits 1024 mean unchanged without a check (1024 ^ 3072 = 2048, not above 2048),
            // 2048 means changed, and 0 falls through to composer.e(j).
            boolean changed = ((i2 & 7168) ^ 3072) > 2048 && composer.e(j) || (i2 & 3072) == 2048;
            Object rememberedValue = composer.L();
            l0.h_2 companion = l0.o_2.a;
            if (changed || rememberedValue == companion) {
                rememberedValue = g1.s_2.c(j, g1.s_2.g) ? null : new g1.l_2(5, j);
                composer.g0(rememberedValue);
            }
            g1.l_2 colorFilter = (g1.l_2) rememberedValue;
            z0.q_2 modifierCompanion = z0.n_2.a;
            z0.q_2 semanticsModifier;
            if (str != null) {
                // Both branches open groups with different keys and each closes with p(false), so
                // the group structure matches whichever branch runs.
                composer.W(-1009105401);
                // The SemanticsUpdater is rebuilt when i2 & 112 equals 32, or when the slot equals
                // l0.o_2.a.
                boolean z = (i2 & 112) == 32;
                Object rememberedValue2 = composer.L();
                if (z || rememberedValue2 == companion) {
                    rememberedValue2 = new SemanticsUpdater(str, 1);
                    composer.g0(rememberedValue2);
                }
                semanticsModifier = g2.m_2.a(modifierCompanion, (w4.c_2) rememberedValue2);
                composer.p(false);
            } else {
                composer.W(-1008946619);
                composer.p(false);
                semanticsModifier = modifierCompanion;
            }
            // Painters with an unspecified or infinite intrinsic size get the default icon size
            z0.q_2 sizeModifier = modifierCompanion;
            // A size with only one infinite dimension, such as infinite width and height 10, keeps
            // the caller's sizing.
            if (!f1.e_2.a(painter.d(), 9205357640488583168L)) {
                long intrinsicSize = painter.d();
                if (Float.isInfinite(Float.intBitsToFloat((int) (intrinsicSize >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)))) {
                    sizeModifier = iconSizeModifier;
                }
            } else {
                sizeModifier = iconSizeModifier;
            }
            r.l_2.a(d1.h_2.g(modifier.c(sizeModifier), painter, colorFilter, 22).c(semanticsModifier), composer, 0);
        } else {
            composer.R();
        }
        l0.v1_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new TileModel(painter, str, modifier, j, i);
        }
    }

    public static final void rememberVectorIcon(l1.f_2 imageVector, String str, z0.q_2 modifier, long j, l0.t_2 composer, int i, int i2) {
        composer.X(163206704);
        int i3 = (composer.f(imageVector) ? 4 : 2) | i;
        if ((i & 48) == 0) {
            i3 |= composer.f(str) ? 32 : 16;
        }
        int i5 = i2 & 4;
        if (i5 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer.f(modifier) ? 256 : 128;
        }
        // When bit 8 of i2 marks the color as omitted, 1024 is set without calling composer.e.
        i3 |= (i2 & 8) == 0 && composer.e(j) ? 2048 : 1024;
        if (composer.O(i3 & 1, (i3 & 1171) != 1170)) {
            composer.T();
            if ((i & 1) != 0 && !composer.y()) {
                composer.R();
                // On this path j keeps its passed value, yet its flag bits are still cleared.
                if ((i2 & 8) != 0) {
                    i3 &= -7169;
                }
            } else {
                if (i5 != 0) {
                    modifier = z0.n_2.a;
                }
                if ((i2 & 8) != 0) {
                    // -7169 is ~7168, which clears bits 1024, 2048 and 4096, so painterIcon
                    // recomputes the color bits for the value read from t5.e_2.a.
                    j = ((g1.s_2) composer.j(t5.e_2.a)).a;
                    i3 &= -7169;
                }
            }
            composer.q();
            painterIcon(l1.b_2.d(imageVector, composer), str, modifier, j, composer, (i3 & 112) | 8 | (i3 & 896) | (i3 & 7168));
        } else {
            composer.R();
        }
        l0.v1_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RememberVectorIconLambda(imageVector, str, modifier, j, i, i2);
        }
    }
}
