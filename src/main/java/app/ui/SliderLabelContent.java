/*
 * Composable lambda body that takes a composer and a changed int. It borders the modifier through
 * WidgetsKt.border and adds a semantics block built once from k.m1_2(24) through g2.b_2. It then
 * opens a node group with the r.l_2.d measure policy and the combined modifier. The stored
 * interactionSource is called inside that group before composer.p(true) closes it. On a skipped
 * pass only composer.R() runs, and the result is l4.m_2.a either way.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class SliderLabelContent implements w4.e_2 {
	public final z0.q_2 modifier;
	public final g1.i0_2 widgetFrame;
	public final long trackStyle;
	public final float cornerRadiusDp;
	public final t0.f_2 interactionSource;

	public SliderLabelContent(z0.q_2 modifier, g1.i0_2 widgetFrame, long trackStyle, float cornerRadiusDp,
			t0.f_2 interactionSource) {
		this.modifier = modifier;
		this.widgetFrame = widgetFrame;
		this.trackStyle = trackStyle;
		this.cornerRadiusDp = cornerRadiusDp;
		this.interactionSource = interactionSource;
	}

	@Override
	public final Object g(Object obj, Object obj2) {
		l0.t_2 composer = (l0.t_2) obj;
		int intValue = (Integer) obj2;
		// The body runs unless bit 0 is clear and the low two bits equal 2; otherwise composer.R()
		// runs instead.
		if (composer.O(intValue & 1, (intValue & 3) != 2)) {
			z0.q_2 borderedModifier = WidgetsKt.border(modifier, widgetFrame, trackStyle, cornerRadiusDp);
			Object obj3 = composer.L();
			// The semantics block is created once, when the slot holds the empty marker, and is
			// reused on later passes.
			if (obj3 == l0.o_2.a) {
				k.m1_2 semanticsBlock = new k.m1_2(24);
				composer.g0(semanticsBlock);
				obj3 = semanticsBlock;
			}
			w4.c_2 semantics = (w4.c_2) obj3;
			AtomicInteger atomicInteger = g2.m_2.a;
			z0.q_2 combinedModifier = borderedModifier.c(new g2.b_2(semantics, false));
			w1.n0_2 measurePolicy = r.l_2.d(z0.c_2.d, true);
			int currentCompositeKeyHash = Long.hashCode(composer.T);
			l0.q1_2 currentCompositionLocalScope = composer.l();
			z0.q_2 computedModifier = z0.a_2.c(composer, combinedModifier);

			y1.y_2 nodeFactory = y1.f_2.b;
			composer.Z();

			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			l0.u_2.x(measurePolicy, composer, y1.f_2.e);

			l0.u_2.x(currentCompositionLocalScope, composer, y1.f_2.d);

			l0.u_2.p(composer, currentCompositeKeyHash, y1.f_2.f);
			l0.u_2.t(composer, y1.f_2.g);
			l0.u_2.x(computedModifier, composer, y1.f_2.c);
			// The child content is called with changed 0 after the modifier is passed and before
			// composer.p(true), so its calls fall between this group's open and close.
			interactionSource.g(composer, 0);
			composer.p(true);
		} else {
			composer.R();
		}
		return l4.m_2.a;
	}

}
