// Stand-in for the material colour utilities' HctSolver helpers (the parts ColorTones calls).
package app.color;

/** Helpers for solving a colour of given hue and luminance in linear RGB (0..100). */
public final class ToneSolver {
    /** Luminance Y of linear RGB: the Y row of linear sRGB to XYZ. */
    public static final double[] luminanceWeights = {0.2126, 0.7152, 0.0722};
    /** Linear RGB to the scaled, discounted cone signals of the default viewing conditions. */
    static final double[][] SCALED_DISCOUNT_FROM_LINRGB = scaledDiscountFromLinrgb();
    /** The inverse: scaled, discounted cone signals back to linear RGB. */
    public static final double[][] linearRgbMatrix = color.ColorMath.invert(SCALED_DISCOUNT_FROM_LINRGB);
    /** Linear values (0..100) halfway between consecutive 8-bit channel values 0..255. */
    public static final double[] criticalPlanes = criticalPlanes();

    private ToneSolver() {
    }

    /** Inverse of the post-adaptation response: an adapted signal back to its scaled cone signal. */
    public static double inverseAdapt(double adapted) {
        double abs = Math.abs(adapted);
        double base = Math.max(0.0, 27.13 * abs / (400.0 - abs));
        return Math.signum(adapted) * Math.pow(base, 1.0 / 0.42);
    }

    /** True when x lies in 0..100. */
    public static boolean isBounded(double x) {
        return 0.0 <= x && x <= 100.0;
    }

    /** Linear light 0..100 to a channel value 0..255, not rounded. */
    public static double delinearized(double linear) {
        double normalized = linear / 100.0;
        double v = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return v * 255.0;
    }

    /** The CAM16 hue, in radians, of a linear RGB colour. */
    public static double hueOf(double[] linrgb) {
        double[][] m = SCALED_DISCOUNT_FROM_LINRGB;
        double rA = adapt(m[0][0] * linrgb[0] + m[0][1] * linrgb[1] + m[0][2] * linrgb[2]);
        double gA = adapt(m[1][0] * linrgb[0] + m[1][1] * linrgb[1] + m[1][2] * linrgb[2]);
        double bA = adapt(m[2][0] * linrgb[0] + m[2][1] * linrgb[1] + m[2][2] * linrgb[2]);
        double a = (11.0 * rA - 12.0 * gA + bA) / 11.0;
        double b = (rA + gA - 2.0 * bA) / 9.0;
        return Math.atan2(b, a);
    }

    /** True when, going round the circle from a, b comes before c (angles in radians). */
    public static boolean inCyclicOrder(double a, double b, double c) {
        return sanitize(b - a) < sanitize(c - a);
    }

    private static double sanitize(double angle) {
        double twoPi = Math.PI * 2.0;
        return (angle % twoPi + twoPi) % twoPi;
    }

    private static double adapt(double scaled) {
        double af = Math.pow(Math.abs(scaled), 0.42);
        return Math.signum(scaled) * 400.0 * af / (af + 27.13);
    }

    private static double[][] scaledDiscountFromLinrgb() {
        color.e_2 vc = ViewConditions.DEFAULT;
        float[][] xyz = color.ColorMath.matrix;
        double[][] m16 = color.e_2.M16;
        double[][] out = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                double sum = 0.0;
                for (int k = 0; k < 3; k++) {
                    sum += m16[i][k] * xyz[k][j];
                }
                out[i][j] = sum * vc.rgbD[i] * vc.fl / 100.0;
            }
        }
        return out;
    }

    private static double[] criticalPlanes() {
        double[] planes = new double[255];
        for (int i = 0; i < 255; i++) {
            double n = (i + 0.5) / 255.0;
            planes[i] = (n <= 0.040449936 ? n / 12.92 : Math.pow((n + 0.055) / 1.055, 2.4)) * 100.0;
        }
        return planes;
    }
}
