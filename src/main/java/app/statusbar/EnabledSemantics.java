/*
 * Callback for a semantics receiver: it passes the receiver the stored boolean, then the constant
 * 3, and returns l4.m_2.a.
 */
package app.statusbar;

public final class EnabledSemantics implements w4.c_2 {
	public final boolean enabled;

	public EnabledSemantics(boolean z) {
		this.enabled = z;
	}

	@Override
	public final Object h(Object obj) {
		g2.w_2 wVar = (g2.w_2) obj;
		x4.i_2.e(wVar, "$this$semantics");
		g2.u_2.e(wVar, enabled);
		g2.u_2.d(wVar, 3);
		return l4.m_2.a;
	}
}
