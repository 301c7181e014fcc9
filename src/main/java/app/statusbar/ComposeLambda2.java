/*
 * Builds three nested composable lambdas around one DialogHost, each selected by mode. Mode 0
 * wraps a mode-1 lambda, and mode 1 wraps a mode-2 lambda. Mode 2 lays out a container and renders
 * every entry of the host's dialog list. Each mode passes bit 0 of changed, and whether the low
 * two bits differ from 2, to composer.O. When O returns false, the mode only calls composer.R and
 * emits nothing. Every mode returns l4.m_2.a.
 */
package app.statusbar;

public final class ComposeLambda2 implements w4.e_2
{
    public final int mode;
    public final DialogHost owner;

    public ComposeLambda2(DialogHost owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object g(Object p1, Object p2)
    {
        switch (mode)
        {
            case 0 ->
            {
                l0.t_2 composer = (l0.t_2) p1;
                int changed = (Integer) p2;
                if (composer.O(changed & 1, (changed & 3) != 2))
                {
                    // The first argument is t5.c_2.a() or t5.c_2.b(), chosen by m.k_2.m(composer).
                    // The content is a fresh mode-1 lambda wrapped by t0.k_2.c under a fixed key.
                    l4.o_2.c(m.k_2.m(composer) ? t5.c_2.a() : t5.c_2.b(), null, false,
                            t0.k_2.c(-746470255, new ComposeLambda2(owner, 1), composer), composer, 3072);
                } else
                {
                    composer.R();
                }

                return l4.m_2.a;
            }
            case 1 ->
            {
                l0.t_2 composer = (l0.t_2) p1;
                int changed = (Integer) p2;
                if (composer.O(changed & 1, (changed & 3) != 2))
                {
                    l0.d0_2 local = t5.e_2.a;
                    // The color read from the composer is wrapped in g1.s_2 and bound through
                    // local.a around a mode-2 lambda, which has its own fixed key.
                    long color = ((t5.b_2) composer.j(t5.c_2.a)).d();
                    l0.u_2.a(local.a(new g1.s_2(color)), t0.k_2.c(-1493710895, new ComposeLambda2(owner, 2), composer), composer, 56);
                } else
                {
                    composer.R();
                }

                return l4.m_2.a;
            }
            default ->
            {
                l0.t_2 composer = (l0.t_2) p1;
                int changed = (Integer) p2;
                if (composer.O(changed & 1, (changed & 3) != 2))
                {
                    r.a0_2 fill = r.e1_2.b;
                    w1.n0_2 measurePolicy = r.l_2.d(z0.c_2.d, false);
                    // hashCode, the locals, and the modifier built from fill are captured before
                    // the node starts. They are then written in with the y1.f_2 setters below.
                    int hashCode = Long.hashCode(composer.T);
                    l0.q1_2 locals = composer.l();
                    z0.q_2 modifier = z0.a_2.c(composer, fill);
                    y1.y_2 constructor = y1.f_2.b;
                    composer.Z();
                    // composer.S chooses between building the node with constructor and calling
                    // j0. The setter calls that follow run in both cases.
                    if (composer.S)
                    {
                        composer.k(constructor);
                    } else
                    {
                        composer.j0();
                    }
                    l0.u_2.x(measurePolicy, composer, y1.f_2.e);
                    l0.u_2.x(locals, composer, y1.f_2.d);
                    l0.u_2.p(composer, hashCode, y1.f_2.f);
                    l0.u_2.t(composer, y1.f_2.g);
                    l0.u_2.x(modifier, composer, y1.f_2.c);
                    composer.W(735603009);
                    DialogHost host = owner;
                    x0.q_2 entries = host.entries;
                    // Entries are read from the snapshot that x0.r_2.f returns for host.entries
                    // and are rendered in that order. Each one is keyed by the entry object before
                    // renderDialog is called.
                    for (DialogHolder entry : (Iterable<DialogHolder>) x0.r_2.f(entries).c)
                    {
                        composer.S(-1958801276, 0, entry, null);
                        host.renderDialog(entry, composer, 0);
                        composer.p(false);
                    }

                    // These two closing calls follow the W and Z calls made above, in reverse
                    // order.
                    composer.p(false);
                    composer.p(true);
                } else
                {
                    composer.R();
                }

                return l4.m_2.a;
            }
        }
    }
}
