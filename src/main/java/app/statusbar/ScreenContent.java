/*
 * Emits one composable body that shows the stored text, with layout picked by kind. Every branch
 * first tests the low bits of the change flags and calls composer.R() instead when O returns
 * false. Every branch returns l4.m_2.a.
 */
package app.statusbar;

public final class ScreenContent implements w4.e_2 {
    public final String text;
    public final int kind;

    public ScreenContent(String str, int type) {
        this.kind = type;
        this.text = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String msg = text;
                l0.t_2 composer = (l0.t_2) obj;
                int i = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits equal 2. For example, i
                // = 2 gives false, while i = 0 or 3 gives true.
                if (!composer.O(i & 1, (i & 3) != 2)) {
                    composer.R();
                } else {
                    // The text is passed with a modifier built from r.e1_2.a and the values 12 and
                    // 6, and a size from l4.o_2.B(28).
                    p5.s_2.m(msg, r.b_2.p(r.e1_2.a, 0.0f, 12, 0.0f, 6, 5), 0L, l4.o_2.B(28),
                            n2.k_2.h, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262060);
                }
                return l4.m_2.a;
            }
            // Opens two nested node groups, an outer one using r.l_2.d(...) and an inner one using
            // r.r_2.a(...). It closes both with the two composer.p(true) calls at the end;
            // changing one side without the other unbalances the groups.
            case 1: {
                String msg = text;
                l0.t_2 composer = (l0.t_2) obj;
                int i = ((Integer) obj2).intValue();
                if (!composer.O(i & 1, (i & 3) != 2)) {
                    composer.R();
                } else {
                    r.a0_2 arrangement1 = r.e1_2.b;
                    y1.g_2.c.getClass();
                    y1.y_2 nodeFactory = y1.f_2.b;
                    w1.n0_2 boxPolicy = r.l_2.d(z0.c_2.h, false);
                    int keyHash = Long.hashCode(composer.T);
                    l0.q1_2 locals = composer.l();
                    z0.q_2 modifier = z0.a_2.c(composer, arrangement1);
                    // composer.S selects between the k call with the node factory and the j0 call,
                    // the same split every group in this file repeats.
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    l0.u_2.x(boxPolicy, composer, y1.f_2.e);
                    l0.u_2.x(locals, composer, y1.f_2.d);
                    l0.u_2.p(composer, Integer.valueOf(keyHash), y1.f_2.f);
                    l0.u_2.t(composer, y1.f_2.g);
                    l0.u_2.x(modifier, composer, y1.f_2.c);
                    r.t_2 columnPolicy = r.r_2.a(r.h_2.b, z0.c_2.p, composer, 48);
                    int columnKeyHash = Long.hashCode(composer.T);
                    l0.q1_2 columnLocals = composer.l();
                    z0.q_2 modifier2 = z0.a_2.c(composer, z0.n_2.a);
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    l0.u_2.x(columnPolicy, composer, y1.f_2.e);
                    l0.u_2.x(columnLocals, composer, y1.f_2.d);
                    a1.a_2.t(columnKeyHash, composer, y1.f_2.f, composer, y1.f_2.g);
                    l0.u_2.x(modifier2, composer, y1.f_2.c);
                    p5.s_2.f(null, null, 0.0f, 0.0f, composer, 0);
                    long color = ((t5.b_2) composer.j(t5.c_2.a)).e();
                    // The message uses the colour read from t5.c_2.a, and its modifier is tagged
                    // with the string "startup_loading".
                    z0.q_2 modifier3 = z1.g0_2.r(r.b_2.p(z0.n_2.a, 0.0f, 16, 0.0f, 0.0f, 13), "startup_loading");
                    p5.s_2.m(msg, modifier3, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    // The first call closes the inner group and the second closes the outer one.
                    composer.p(true);
                    composer.p(true);
                }
                return l4.m_2.a;
            }
            case 2: {
                String msg = text;
                l0.t_2 composer = (l0.t_2) obj;
                int i = ((Integer) obj2).intValue();
                if (!composer.O(i & 1, (i & 3) != 2)) {
                    composer.R();
                } else {
                    // The text goes to p5.s_2.i with padding values 0, 24, 0 and 8.
                    p5.s_2.i(msg, new r.w0_2(0, 24, 0, 8), composer);
                }
                return l4.m_2.a;
            }
            case 3: {
                String msg = text;
                l0.t_2 composer = (l0.t_2) obj;
                int i = ((Integer) obj2).intValue();
                if (!composer.O(i & 1, (i & 3) != 2)) {
                    composer.R();
                } else {
                    // The text is drawn with the colour read from t5.c_2.a, and a modifier built
                    // with the value 12.
                    p5.s_2.m(msg, r.b_2.o(r.e1_2.a, 0.0f, 12, 1), ((t5.b_2) composer.j(t5.c_2.a)).e(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                }
                return l4.m_2.a;
            }
            // Every kind other than 0 to 3 opens a single group with the r.r_2.a policy, so it
            // needs one closing p(true) instead of two.
            default: {
                String msg = text;
                l0.t_2 composer = (l0.t_2) obj;
                int i = ((Integer) obj2).intValue();
                if (!composer.O(i & 1, (i & 3) != 2)) {
                    composer.R();
                } else {
                    r.a0_2 arrangement2 = r.e1_2.a;
                    z0.q_2 modifier4 = r.b_2.o(arrangement2, 0.0f, 16, 1);
                    r.t_2 columnPolicy = r.r_2.a(r.h_2.b, z0.c_2.p, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    l0.q1_2 locals = composer.l();
                    z0.q_2 modifier5 = z0.a_2.c(composer, modifier4);
                    y1.g_2.c.getClass();
                    y1.y_2 nodeFactory = y1.f_2.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    l0.u_2.x(columnPolicy, composer, y1.f_2.e);
                    l0.u_2.x(locals, composer, y1.f_2.d);
                    l0.u_2.p(composer, Integer.valueOf(keyHash), y1.f_2.f);
                    l0.u_2.t(composer, y1.f_2.g);
                    l0.u_2.x(modifier5, composer, y1.f_2.c);
                    p5.s_2.f(null, null, 0.0f, 0.0f, composer, 0);
                    long color = ((t5.b_2) composer.j(t5.c_2.a)).e();
                    z0.q_2 modifier6 = r.b_2.p(z0.n_2.a, 0.0f, 16, 0.0f, 0.0f, 13);
                    p5.s_2.m(msg, modifier6, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    // Closes the single group opened above.
                    composer.p(true);
                }
                return l4.m_2.a;
            }
        }
    }
}
