// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable lambda; g/c/m/j call its block (with 2/3/4/5 arguments) inside a group of its key.
package t0;

public class f_2 implements w4.Function2, w4.Function3, w4.g_2, functions.Function2, app.functions.Function3,
        k_2.Function5, composable.ComposableLambda, lambdas.ComposableLambda {
    public final int a;
    public final boolean b;
    /** The block; rememberComposableLambda replaces it at each composition. */
    public Object c;

    public f_2(int key, boolean tracked, Object block) {
        this.a = key;
        this.b = tracked;
        this.c = block;
    }

    private l0.t_2 start(Object composer) {
        l0.t_2 c = (l0.t_2) composer;
        c.X(a);
        return c;
    }

    /** invoke(composer, changed) */
    @Override
    public final Object g(Object composer, Object changed) {
        l0.t_2 c = start(composer);
        Object result = ((w4.e_2) this.c).g(c, changed);
        c.r();
        return result;
    }

    /** invoke(p1, composer, changed) */
    @Override
    public final Object c(Object p1, Object composer, Object changed) {
        l0.t_2 c = start(composer);
        Object result = ((w4.f_2) this.c).c(p1, c, changed);
        c.r();
        return result;
    }

    /** invoke(p1, p2, composer, changed) */
    @Override
    public final Object m(Object p1, Object p2, Object composer, Object changed) {
        l0.t_2 c = start(composer);
        Object result = ((w4.g_2) this.c).m(p1, p2, c, changed);
        c.r();
        return result;
    }

    /** invoke(p1, p2, p3, composer, changed) */
    @Override
    public final Object j(Object p1, Object p2, Object p3, Object composer, Object changed) {
        l0.t_2 c = start(composer);
        Object result = ((k_2.Function5) this.c).j(p1, p2, p3, c, changed);
        c.r();
        return result;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return g(composer, changed);
    }

    @Override
    public final Object invoke(Object p1, Object composer, Object changed) {
        return c(p1, composer, changed);
    }
}
