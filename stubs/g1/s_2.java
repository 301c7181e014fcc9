// Stand-in for androidx.compose.ui.graphics.Color (boxed; a = the packed value), its companion constants and helpers; also an app.graphics.Color.
package g1;

/**
 * A colour packed in a long as Compose packs it: sRGB colours keep their ARGB int in the high 32
 * bits and 0 in the low 6 bits; other colour spaces (only Unspecified here) keep half-float
 * red, green, blue in bits 48, 32, 16, alpha in 10 bits at 6 and the space id in the low 6 bits.
 */
public final class s_2 extends app.graphics.Color {
    /** Black. */
    public static final long b = x_2.c(0xFF000000);
    /** White. */
    public static final long c = x_2.c(0xFFFFFFFF);
    /** Transparent. */
    public static final long f = 0L;
    /** Unspecified (colour space id 16, all components 0). */
    public static final long g = 16L;
    /** Read by hashCode code before hashing a colour; the value takes no part in it. */
    public static final int h = 0;

    public final long a;

    public s_2(long value) {
        super(value);
        this.a = value;
    }

    /** copy(alpha = alpha). */
    public static long b(long color, float alpha) {
        return x_2.a(red(color), green(color), blue(color), alpha, space(color));
    }

    /** Equality of two packed colours. */
    public static boolean c(long first, long second) {
        return first == second;
    }

    /** The alpha component, 0..1. */
    public static float d(long color) {
        if (space(color) == 0) {
            return ((color >>> 56) & 0xFF) / 255.0F;
        }
        return ((color >>> 6) & 0x3FF) / 1023.0F;
    }

    /** toString: "Color(r, g, b, a, space name)". */
    public static String i(long color) {
        String name = space(color) == 0 ? "sRGB IEC61966-2.1" : "Unspecified";
        return "Color(" + red(color) + ", " + green(color) + ", " + blue(color) + ", " + d(color) + ", " + name + ")";
    }

    /** toArgb(). */
    static int argb(long color) {
        if (space(color) == 0) {
            return (int) (color >>> 32);
        }
        return ((int) (d(color) * 255.0F + 0.5F) << 24) | ((int) (red(color) * 255.0F + 0.5F) << 16)
                | ((int) (green(color) * 255.0F + 0.5F) << 8) | (int) (blue(color) * 255.0F + 0.5F);
    }

    static int space(long color) {
        return (int) (color & 0x3F);
    }

    static float red(long color) {
        return space(color) == 0 ? ((color >>> 48) & 0xFF) / 255.0F : android.util.Half.toFloat((short) (color >>> 48));
    }

    static float green(long color) {
        return space(color) == 0 ? ((color >>> 40) & 0xFF) / 255.0F : android.util.Half.toFloat((short) (color >>> 32));
    }

    static float blue(long color) {
        return space(color) == 0 ? ((color >>> 32) & 0xFF) / 255.0F : android.util.Half.toFloat((short) (color >>> 16));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s_2 && ((s_2) other).a == this.a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.a);
    }

    @Override
    public String toString() {
        return i(this.a);
    }
}
