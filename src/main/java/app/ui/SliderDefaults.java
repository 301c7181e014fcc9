/*
 * Shared r.w0_2 padding built with 0 for all four values.
 */
package app.ui;

abstract public class SliderDefaults {
	public static final r.w0_2 padding;

	static {
		float f = 0;
		padding = new r.w0_2(f, f, f, f);
	}
}
