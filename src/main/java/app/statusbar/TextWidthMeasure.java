/*
 * Computes the width a text needs with a TextPaint and caches it. measureWidth asks BoringLayout
 * once for single-line metrics. If there are none, it measures a copy of the text that keeps only
 * metric-affecting spans. A nonzero width gains half a pixel when m2.f_2 or m2.e_2 spans or letter
 * spacing are present. The NaN-initialized caches mean paint or maxWidth changes after the first
 * call are not picked up.
 */
package app.statusbar;

import android.graphics.Path;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class TextWidthMeasure {
	/**
	 * Set once BoringLayout has been queried, even if it returned null, so the query runs at most
	 * once.
	 */
	public boolean isBoring;
	public Object boring;
	public Object displayText;
	public final Object text;
	public int maxWidth;
	public Object paint;
	public float cachedWidth;
	public float cachedExtra;

	public TextWidthMeasure(CharSequence text, TextPaint paint, int maxWidth) {
		this.text = text;
		this.paint = paint;
		this.maxWidth = maxWidth;
		cachedWidth = Float.NaN;
		this.cachedExtra = Float.NaN;
	}

	public CharSequence getDisplayText() {
		CharSequence displayText = (CharSequence) this.displayText;
		if (displayText == null) {
			CharSequence text = (CharSequence) this.text;
			if (text instanceof Spanned) {
				Spanned spanned = (Spanned) text;
				if (k2.g_2.f(spanned, CharacterStyle.class)) {
					int length = text.length();
					CharacterStyle[] characterStyleArr = spanned.getSpans(0, length, CharacterStyle.class);
					if (characterStyleArr != null && characterStyleArr.length != 0) {
						SpannableString spannableString = null;
						for (CharacterStyle characterStyle : characterStyleArr) {
							// keep only the spans that change text metrics
							if (!(characterStyle instanceof MetricAffectingSpan)) {
								if (spannableString == null) {
									// The copy is made only at the first non-metric span, so text
									// with only metric-affecting spans is reused as is.
									spannableString = new SpannableString(text);
								}
								spannableString.removeSpan(characterStyle);
							}
						}
						if (spannableString != null) {
							text = spannableString;
						}
					}
				}
			}
			this.displayText = text;
			return text;
		}
		x4.i_2.b(displayText);
		return displayText;
	}

	public float measureWidth() {
		CharSequence text = (CharSequence) this.text;
		TextPaint textPaint = (TextPaint) this.paint;
		if (!Float.isNaN(cachedWidth)) {
			return cachedWidth;
		}
		if (!isBoring) {
			boring = BoringLayout.isBoring(text, textPaint, k2.k_2.b(maxWidth), true, null);
			isBoring = true;
		}
		BoringLayout.Metrics metrics = (BoringLayout.Metrics) boring;
		// BoringLayout returns null for text it cannot lay out as one simple line, and -1 then
		// forces the getDesiredWidth fallback.
		float width = metrics != null ? metrics.width : -1;
		if (width < 0.0f) {
			int length = getDisplayText().length();
			// Rounded up, so 41.2 px becomes 42.
			width = (float) Math.ceil(Layout.getDesiredWidth(getDisplayText(), 0, length, textPaint));
		}
		// A zero width gets no padding. The span case returns early, so at most 0.5 px is added,
		// for example 42 becomes 42.5.
		if (width != 0.0f) {
			if (text instanceof Spanned) {
				Spanned spanned = (Spanned) text;
				if (k2.g_2.f(spanned, m2.f_2.class) || k2.g_2.f(spanned, m2.e_2.class)) {
					width += 0.5f;
					cachedWidth = width;
					return width;
				}
			}
			if (textPaint.getLetterSpacing() != 0.0f) {
				width += 0.5f;
			}
		}
		cachedWidth = width;
		return width;
	}

	/**
	 * Second form stores a new Path as text and sets maxWidth to -1, with no paint.
	 */
	public TextWidthMeasure() {
		text = new Path();
		maxWidth = -1;
	}
}
