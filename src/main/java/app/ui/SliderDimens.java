/*
 * Constants set at class load: thumbSize 30 and trackSpacing 4.
 */
package app.ui;

abstract public class SliderDimens {
	public static final float thumbSize;
	public static final float trackSpacing;

	static {
		thumbSize = 30;
		trackSpacing = 4;
	}
}
