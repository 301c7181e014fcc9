// Stand-in for androidx.compose.ui.text.android's hasSpan helper (as f).
package k2;

import android.text.Spanned;

/** Span helpers. */
public final class g_2 {
    private g_2() {
    }

    /** True when the text holds at least one span of the class. */
    public static boolean f(Spanned spanned, Class type) {
        return spanned.nextSpanTransition(-1, spanned.length(), type) != spanned.length();
    }
}
