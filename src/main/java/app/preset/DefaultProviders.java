/*
 * Produces default values on demand. Each instance holds a kind code fixed at construction, and
 * every call to a() switches on it to produce the matching value, so one class serves as many
 * separate no-argument factories. Some kinds only read a static field and then return null, a
 * constant or Boolean.TRUE. Others allocate a fresh object on each call, and kinds 5 and 11 throw
 * instead of returning. PresetLocals builds its instances with kind 0.
 */
package app.preset;

import f5.f0_2;

import g1.k0;

import j0.l1_2;
import j0.o0_2;

import j2.p0_2;
import j2.z_2;

import java.util.LinkedHashMap;

import l0.d0_2;
import l0.v_2;
import l0.y2_2;

import l4.m_2;
import l4.o_2;

import m.h1_2;
import m.l0_2;
import m.x_2;
import m.y0_2;

import n2.k_2;

import app.ui.h0_2;

import t.q_2;

import app.theme.i_2;

import u5.r_2;
import u5.s_2;

import x0.t_2;

/** Default value factories; {@code kind} selects which one is produced. */
public final class DefaultProviders implements w4.a_2 {
    /**
     * Selects the branch of a(); any value outside 0 to 28 reaches the default branch.
     */
    public final int kind;

    public DefaultProviders(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // The branch runs anew on every call, so kinds 4, 7, 8, 13, 17, 20, 21, 23, 26 and 28 hand
        // out a new object each time rather than one shared instance.
        switch (kind) {
            case 0: {
                // Reading a static field makes the JVM initialise its owning class before null is
                // returned, even though the value read is discarded.
                d0_2 local = PresetLocals.defaultPresetLocal;
                return null;
            }
            case 1: {
                m5.e_2 style = f0_2.a;
                return m5.d_2.f;
            }
            case 2: {
                d0_2 local = o0_2.a;
                return null;
            }
            case 3: {
                return l1_2.b;
            }
            case 4: {
                // The cache wraps a z_2 built with 20, and d() is called on it before it is
                // returned, so callers receive it already in that state.
                t_2 cache = new t_2(new z_2(20));
                cache.d();
                return cache;
            }
            case 5: {
                // Kind 5 reports through v_2.b and then throws, so a() never returns normally for
                // it even if v_2.b itself returns.
                v_2.b("Unexpected call to default provider");
                throw new kotlin.KotlinNothingValueException();
            }
            case 6: {
                d0_2 local = l0_2.a;
                return x_2.a;
            }
            case 7: {
                return new y0_2();
            }
            case 8: {
                return new h1_2(0);
            }
            case 9: {
                float scale = o.f0_2.a;
                return Boolean.TRUE;
            }
            case 10: {
                d0_2 local = h0_2.a;
                return null;
            }
            case 11: {
                // Kind 11 fails outright, so a caller that relies on this default gets an error
                // that names the missing local instead of a placeholder value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 12: {
                int flags = q5.o0_2.a;
                return null;
            }
            case 13: {
                return new q_2(0, 0);
            }
            case 14: {
                return t5.c_2.b();
            }
            case 15: {
                y2_2 local = t5.f_2.a;
                return null;
            }
            case 16: {
                y2_2 local = t5.h_2.a;
                return Boolean.TRUE;
            }
            case 17: {
                // Kind 17 builds fourteen p0_2 styles that differ mainly in the size passed
                // through o_2.B, from 11 to 32. Only style2 also sets a value from o_2.F and uses
                // mask 16646141, and only style10 passes k_2.h, with mask 16777209.
                p0_2 style1 = new p0_2(0L, o_2.B(17), null, 0L, 0, 0L, 16777213);
                p0_2 style2 = new p0_2(0L, o_2.B(17), null, 0L, 0, o_2.F(8589934592L, 1.2F), 16646141);
                p0_2 style3 = new p0_2(0L, o_2.B(16), null, 0L, 0, 0L, 16777213);
                p0_2 style4 = new p0_2(0L, o_2.B(14), null, 0L, 0, 0L, 16777213);
                p0_2 style5 = new p0_2(0L, o_2.B(17), null, 0L, 0, 0L, 16777213);
                p0_2 style6 = new p0_2(0L, o_2.B(13), null, 0L, 0, 0L, 16777213);
                p0_2 style7 = new p0_2(0L, o_2.B(11), null, 0L, 0, 0L, 16777213);
                p0_2 style8 = new p0_2(0L, o_2.B(17), null, 0L, 0, 0L, 16777213);
                p0_2 style9 = new p0_2(0L, o_2.B(16), null, 0L, 0, 0L, 16777213);
                p0_2 style10 = new p0_2(0L, o_2.B(14), k_2.h, 0L, 0, 0L, 16777209);
                // style11 and style12 name the same object; only style12 is passed on, as the
                // eleventh constructor argument.
                p0_2 style11, style12 = style11 = new p0_2(0L, o_2.B(32), null, 0L, 0, 0L, 16777213);
                p0_2 style13 = new p0_2(0L, o_2.B(24), null, 0L, 0, 0L, 16777213);
                p0_2 style14 = new p0_2(0L, o_2.B(20), null, 0L, 0, 0L, 16777213);
                p0_2 style15 = new p0_2(0L, o_2.B(18), null, 0L, 0, 0L, 16777213);
                return new i_2(style1, style2, style3, style4, style5, style6, style7, style8, style9, style10, style12, style13, style14, style15);
            }
            case 18: {
                y2_2 local = t5.k_2.a;
                return null;
            }
            case 19: {
                y2_2 local = u0.b_2.a;
                return u0.a_2.d;
            }
            case 20: {
                return new x0.q_2();
            }
            case 21: {
                return new x0.q_2();
            }
            case 22: {
                y2_2 local = r_2.a;
                return null;
            }
            case 23: {
                return new s_2();
            }
            case 24: {
                return m_2.a;
            }
            case 25: {
                d0_2 local = v3.b_2.a;
                return null;
            }
            case 26: {
                return new w0.e_2(new LinkedHashMap<>());
            }
            case 27: {
                y2_2 local = w0.i_2.a;
                return null;
            }
            case 28: {
                return new k0(g1.x_2.c(1308617531));
            }
            // Every kind not listed, including negative values and values above 28, reads y.i_2.a
            // and returns null.
            default: {
                y2_2 local = y.i_2.a;
                return null;
            }
        }
    }
}
