/*
 * g dispatches on kind: kind 0 emits one layout node whose modifier is built from width, height
 * and the padding values and runs the content lambda inside it, while the other kind calls
 * WidgetsKt.CircularLoadingIndicator. The Object fields modifier and content hold different types
 * depending on the constructor, and g casts them by kind.
 */
package app.ui;

public final class IndicatorComposableLambda implements w4.e_2 {
    // 0: row content with size and padding, otherwise: circular loading indicator
    public final int kind;
    public final float width;
    public final float height;
    /**
     * Padding values for kind 0, a z0.q_2 modifier for kind 1.
     */
    public final Object modifier;
    /**
     * The content lambda for kind 0, the ProgressIndicatorColors for kind 1.
     */
    public final Object content;

    public IndicatorComposableLambda(float f, float f2, r.u0_2 paddingValues, t0.f_2 composableLambda) {
        this.kind = 0;
        this.width = f;
        this.height = f2;
        this.modifier = paddingValues;
        this.content = composableLambda;
    }

    public IndicatorComposableLambda(z0.q_2 modifier2, ProgressIndicatorColors progressIndicatorColors, float f, float f2, int i) {
        this.kind = 1;
        this.modifier = modifier2;
        this.content = progressIndicatorColors;
        this.width = f;
        this.height = f2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                r.u0_2 paddingValues = (r.u0_2) this.modifier;
                t0.f_2 composableLambda = (t0.f_2) this.content;
                l0.t_2 composer = (l0.t_2) obj;
                int intValue = (Integer) obj2;
                // The low bit, and whether the low two bits equal 2, go to composer.O; when it
                // returns false, composer.R() runs instead of building the node.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    z0.q_2 padding = r.b_2.l(r.e1_2.a(z0.n_2.a, this.width, this.height), paddingValues);
                    r.b1_2 rowMeasurePolicy = r.a1_2.a(r.h_2.c, z0.c_2.n, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    l0.q1_2 currentCompositionLocalMap = composer.l();
                    z0.q_2 materializeModifier = z0.a_2.c(composer, padding);
                    y1.g_2.c.getClass();
                    y1.y_2 constructor = y1.f_2.b;
                    // composer.Z() pairs with composer.p(true) at the end, and the property writes
                    // and the content call all run between the two.
                    composer.Z();
                    // composer.S selects k(constructor) or j0(), and both branches are followed by
                    // the same property writes.
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    l0.u_2.x(rowMeasurePolicy, composer, y1.f_2.e);
                    l0.u_2.x(currentCompositionLocalMap, composer, y1.f_2.d);
                    l0.u_2.p(composer, hashCode, y1.f_2.f);
                    l0.u_2.t(composer, y1.f_2.g);
                    l0.u_2.x(materializeModifier, composer, y1.f_2.c);
                    composableLambda.c(r.c1_2.a, composer, 6);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            default: {
                z0.q_2 modifier2 = (z0.q_2) this.modifier;
                ProgressIndicatorColors progressIndicatorColors = (ProgressIndicatorColors) this.content;
                l0.t_2 composer2 = (l0.t_2) obj;
                ((Integer) obj2).intValue();
                // The flags passed on come from l0.u_2.A(1) instead of from the second argument.
                int changedFlags = l0.u_2.A(1);
                WidgetsKt.CircularLoadingIndicator(modifier2, progressIndicatorColors, this.width, this.height, composer2, changedFlags);
                return l4.m_2.a;
            }
        }
    }
}
