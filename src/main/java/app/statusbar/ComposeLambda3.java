/*
 * Kind 9, the default branch, hands content to u.l_2.c. Kinds 1 and 3 pass l4.o_2.c one of two
 * t5.c_2 values, picked by m.k_2.m, and wrap a new instance of kind 2 or 4 through t0.k_2.c. Kinds
 * 2 and 4 read a colour and give l0.u_2.a that colour together with a new kind 0 or kind 5
 * instance. So the chains 1, 2, 0 and 3, 4, 5 each end with the direct call of content.
 */
package app.statusbar;

/**
 * Composable lambda chain that wraps the given content in the theme and the
 * colour providers; {@code kind} selects the step of the chain.
 */
public final class ComposeLambda3 implements w4.e_2 {
    public final int kind;
    public final t0.f_2 content;

    // Always builds the outermost step (kind 9); the int argument is not used.
    public ComposeLambda3(t0.f_2 content, int variant) {
        this.kind = 9;
        this.content = content;
    }

    public ComposeLambda3(t0.f_2 content, int kind, byte marker) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        switch (this.kind) {
            default: {
                l0.t_2 composer = (l0.t_2) composerObject;
                ((Integer) changedObject).getClass();
                // The flags passed on are always l0.u_2.A(7), whatever changedObject holds.
                int changed = l0.u_2.A(7);
                u.l_2.c(this.content, composer, changed);
                return l4.m_2.a;
            }
            case 8: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                // Kinds 8, 7, 6, 5 and 0 share this body. When composer.O accepts bit 0 of changed
                // and the test of whether its low two bits equal 2, content runs with 0 as its
                // flags. Otherwise only composer.R is called.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Integer zero = 0;
                    this.content.g(composer, zero);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 7: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Integer zero = 0;
                    this.content.g(composer, zero);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 6: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Integer zero = 0;
                    this.content.g(composer, zero);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 5: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Integer zero = 0;
                    this.content.g(composer, zero);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 4: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    l0.d0_2 colorProvider = t5.e_2.a;
                    // The colour is read through composer.j from the t5.c_2.a local and wrapped in
                    // g1.s_2 before being handed to t5.e_2.a.
                    long color = ((t5.b_2) composer.j(t5.c_2.a)).d();
                    // The nested step is kind 5, which calls content directly. Each step passes
                    // t0.k_2.c its own int key.
                    l0.u_2.a(colorProvider.a(new g1.s_2(color)), t0.k_2.c(-580223862, new ComposeLambda3(this.content, 5, (byte) 0), composer), composer, 56);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 3: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // m.k_2.m picks between t5.c_2.a() and t5.c_2.b(); the inner step is kind 4.
                    l4.o_2.c(m.k_2.m(composer) ? t5.c_2.a() : t5.c_2.b(), null, false,
                            t0.k_2.c(-2027415222, new ComposeLambda3(this.content, 4, (byte) 0), composer), composer, 3072);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 2: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    l0.d0_2 colorProvider = t5.e_2.a;
                    long color = ((t5.b_2) composer.j(t5.c_2.a)).d();
                    // Same as kind 4, except that the inner step is kind 0.
                    l0.u_2.a(colorProvider.a(new g1.s_2(color)), t0.k_2.c(-110599699, new ComposeLambda3(this.content, 0, (byte) 0), composer), composer, 56);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 1: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // Same as kind 3, except that the inner step is kind 2.
                    l4.o_2.c(m.k_2.m(composer) ? t5.c_2.a() : t5.c_2.b(), null, false,
                            t0.k_2.c(-846377683, new ComposeLambda3(this.content, 2, (byte) 0), composer), composer, 3072);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            case 0: {
                l0.t_2 composer = (l0.t_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Integer zero = 0;
                    this.content.g(composer, zero);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
        }
    }
}
