/*
 * Value holder for two long colour fields, container and content. equals requires a CardColors
 * argument and a true g1.s_2.c result for both fields. hashCode combines their Long.hashCode
 * values, and toString formats each field with g1.s_2.i.
 */
package app.ui;

public final class CardColors {
	public final long containerColor;
	public final long contentColor;

	public CardColors(long containerColor, long contentColor) {
		this.containerColor = containerColor;
		this.contentColor = contentColor;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof CardColors)) return false;
		CardColors otherCardColors = (CardColors)other;
		if (!g1.s_2.c(this.containerColor, otherCardColors.containerColor)) return false;
		if (!g1.s_2.c(this.contentColor, otherCardColors.contentColor)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int i = g1.s_2.h;
		int result = Long.hashCode(this.containerColor);
		// Example: field hashes 3 and 5 give 31 * 3 + 5 = 98.
		result = 31 * result + Long.hashCode(this.contentColor);
		return result;
	}

	@Override
	public final String toString() {
		return "CardColors(containerColor=" + g1.s_2.i(this.containerColor) + ", contentColor=" + g1.s_2.i(this.contentColor) + ")";
	}
}
