// Stand-in for androidx.core.content.res.ViewingConditions (DEFAULT as k).
package color;

/**
 * The CAM16 viewing conditions: adapting luminance, background and surround, with the factors
 * derived from them. k is the default (D65, average surround, mid-gray background).
 */
public class e_2 {
    /** Chromatic-adaptation matrix (XYZ to cone-like RGB) and its inverse. */
    public static final double[][] M16 = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}
    };
    static final double[][] M16_INVERSE = ColorMath.invert(M16);

    public static final e_2 k = new e_2(ColorMath.WHITE_POINT_D65, defaultAdaptingLuminance(), 50.0f, 2.0f, false);

    public final double aw;
    public final double nbb;
    public final double ncb;
    public final double surroundFactor;
    public final double nc;
    public final double n;
    public final double[] rgbD;
    public final double fl;
    public final double flRoot;
    public final double z;

    /** Derives the factors from the white point, adapting luminance, background L* and surround (0..2). */
    public e_2(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround, boolean discounting) {
        double rW = M16[0][0] * whitePoint[0] + M16[0][1] * whitePoint[1] + M16[0][2] * whitePoint[2];
        double gW = M16[1][0] * whitePoint[0] + M16[1][1] * whitePoint[1] + M16[1][2] * whitePoint[2];
        double bW = M16[2][0] * whitePoint[0] + M16[2][1] * whitePoint[1] + M16[2][2] * whitePoint[2];
        double f = 0.8 + surround / 10.0;
        double c = f >= 0.9 ? 0.59 + (0.69 - 0.59) * ((f - 0.9) * 10.0) : 0.525 + (0.59 - 0.525) * ((f - 0.8) * 10.0);
        double d = discounting ? 1.0 : f * (1.0 - (1.0 / 3.6) * Math.exp((-adaptingLuminance - 42.0) / 92.0));
        d = Math.max(0.0, Math.min(1.0, d));
        this.nc = f;
        this.surroundFactor = c;
        this.rgbD = new double[]{d * (100.0 / rW) + 1.0 - d, d * (100.0 / gW) + 1.0 - d, d * (100.0 / bW) + 1.0 - d};
        double kk = 1.0 / (5.0 * adaptingLuminance + 1.0);
        double k4 = kk * kk * kk * kk;
        double k4F = 1.0 - k4;
        this.fl = k4 * adaptingLuminance + 0.1 * k4F * k4F * Math.cbrt(5.0 * adaptingLuminance);
        this.flRoot = Math.pow(fl, 0.25);
        this.n = ColorMath.yFromLStar(backgroundLstar) / whitePoint[1];
        this.z = 1.48 + Math.sqrt(n);
        this.nbb = 0.725 / Math.pow(n, 0.2);
        this.ncb = nbb;
        double rA = adapt(fl * rgbD[0] * rW / 100.0);
        double gA = adapt(fl * rgbD[1] * gW / 100.0);
        double bA = adapt(fl * rgbD[2] * bW / 100.0);
        this.aw = (2.0 * rA + gA + 0.05 * bA) * nbb;
    }

    /** The post-adaptation response of a scaled cone signal (its sign kept). */
    static double adapt(double scaled) {
        double af = Math.pow(Math.abs(scaled), 0.42);
        return Math.signum(scaled) * 400.0 * af / (af + 27.13);
    }

    /** The default adapting luminance: a 50 L* gray at 200 lux. */
    public static float defaultAdaptingLuminance() {
        return (float) (200.0 / Math.PI * ColorMath.yFromLStar(50.0f) / 100.0);
    }

    /** The D65 white point. */
    public static float[] whitePointD65() {
        return ColorMath.WHITE_POINT_D65.clone();
    }
}
