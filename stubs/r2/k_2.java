// Stand-in for androidx.compose.ui.text.platform.extensions.TextPaintExtensionsKt (c = setAlpha on a TextPaint, ignoring NaN).
package r2;

public final class k_2 {
    private k_2() {
    }

    public static void c(android.text.TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            paint.setAlpha(Math.round(Math.max(0.0F, Math.min(alpha, 1.0F)) * 255.0F));
        }
    }
}
