/*
 * Captures the arguments of one WidgetsKt.Icon call and replays that call in g, taking the
 * composer from the first argument and ignoring the second.
 */
package app.ui;

public final class SliderContentWrapper implements w4.e_2 {

	public SliderContentWrapper(z0.q_2 modifier, g1.i0_2 widgetFrame, long trackStyle, long contentColor,
			float cornerRadiusDp, t0.f_2 content, int changedFlags) {
		this.modifier = modifier;
		this.widgetFrame = widgetFrame;
		this.trackStyle = trackStyle;
		this.contentColor = contentColor;
		this.cornerRadiusDp = cornerRadiusDp;
		this.content = content;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object g(Object obj, Object obj2) {
		l0.t_2 composer = (l0.t_2) obj;
		// Bit 0 is forced on in the stored flags before they go through l0.u_2.A, whatever the
		// captured changedFlags held.
		int i = l0.u_2.A(this.changedFlags | 1);
		WidgetsKt.Icon(modifier, widgetFrame, trackStyle, contentColor, cornerRadiusDp, content, composer, i);
		return l4.m_2.a;
	}

	public final z0.q_2 modifier;
	public final g1.i0_2 widgetFrame;
	public final long trackStyle;
	public final long contentColor;
	public final float cornerRadiusDp;
	public final t0.f_2 content;
	public final int changedFlags;
}
