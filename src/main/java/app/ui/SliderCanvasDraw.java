/*
 * Draw callback whose h method receives an i1.e_2 scope. It passes startX and endX through the
 * scope's v and draws one shape in activeColor through i1.e_2.h. It then reads the current
 * startValue and endValue and passes them with inactiveColor to the scope's M. Points and sizes
 * travel as two float bit patterns packed into one long. All inputs are final fields set by the
 * constructor, so different colours or positions need a new instance.
 */
package app.ui;

import l0.x2_2;

public final class SliderCanvasDraw implements w4.c_2 {

	public SliderCanvasDraw(float startX, float endX, long activeColor, long inactiveColor, k.d0_2 startValue,
			k.d0_2 endValue) {
		this.startX = startX;
		this.endX = endX;
		this.activeColor = activeColor;
		this.inactiveColor = inactiveColor;
		this.startValue = startValue;
		this.endValue = endValue;
	}

	@Override
	public final Object h(Object obj) {
		i1.e_2 canvasScope = (i1.e_2) obj;
		float trackStart = canvasScope.v(this.startX);
		float trackEnd = canvasScope.v(this.endX);
		float trackWidth = trackEnd - trackStart;
		float centerX = canvasScope.v(this.endX) / 2;
		float centerY = canvasScope.v(this.endX) / 2;
		// Offsets are packed as two float bit patterns in one long
		long centerPoint = (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL;
		i1.h_2 trackStroke = new i1.h_2(trackStart, 0.0f, 0, 0, 30);
		i1.e_2.h(canvasScope, this.activeColor, trackWidth / 2, centerPoint, trackStroke, 104);
		// Both progress values are read on every draw, and each must be a Number or the cast
		// throws.
		float startProgress = ((Number) this.startValue.getValue()).floatValue();
		float endProgress = ((Number) this.endValue.getValue()).floatValue();
		float halfStroke = trackStart / 2;
		long indicatorCenter = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
		float diameter = trackWidth / 2 * 2;
		long indicatorDiameter = (long) Float.floatToRawIntBits(diameter) << 32 | Float.floatToRawIntBits(diameter) & 0xffffffffL;
		i1.h_2 indicatorStroke = new i1.h_2(trackStart, 0.0f, 1, 0, 26);
		canvasScope.M(this.inactiveColor, startProgress, endProgress, indicatorCenter, indicatorDiameter, indicatorStroke);
		return l4.m_2.a;
	}

	public final float startX;
	public final float endX;
	public final long activeColor;
	public final long inactiveColor;
	public final x2_2 startValue;
	public final x2_2 endValue;
}
