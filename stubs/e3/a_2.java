// Stand-in for androidx.core.graphics.ColorUtils (calculateContrast as b).
package e3;

/** Colour contrast helpers. */
public final class a_2 {
    private a_2() {
    }

    /** The WCAG contrast ratio (1..21) of an opaque background and a foreground drawn over it. */
    public static double b(int foreground, int background) {
        if ((background >>> 24) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        if ((foreground >>> 24) < 255) {
            foreground = compositeColors(foreground, background);
        }
        double l1 = luminance(foreground) + 0.05;
        double l2 = luminance(background) + 0.05;
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    private static double luminance(int argb) {
        double r = color.ColorMath.linearized((argb >> 16) & 0xFF);
        double g = color.ColorMath.linearized((argb >> 8) & 0xFF);
        double b = color.ColorMath.linearized(argb & 0xFF);
        return (0.2126 * r + 0.7152 * g + 0.0722 * b) / 100.0;
    }

    /** Source-over of a translucent foreground on a background. */
    private static int compositeColors(int fg, int bg) {
        int fa = fg >>> 24;
        int ba = bg >>> 24;
        int a = 0xFF - ((0xFF - ba) * (0xFF - fa) / 0xFF);
        int r = compose((fg >> 16) & 0xFF, fa, (bg >> 16) & 0xFF, ba, a);
        int g = compose((fg >> 8) & 0xFF, fa, (bg >> 8) & 0xFF, ba, a);
        int b = compose(fg & 0xFF, fa, bg & 0xFF, ba, a);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int compose(int fc, int fa, int bc, int ba, int a) {
        if (a == 0) {
            return 0;
        }
        return ((0xFF * fc * fa) + (bc * ba * (0xFF - fa))) / (a * 0xFF);
    }
}
