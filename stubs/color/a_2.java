// Stand-in for androidx.core.content.res.CamColor (fromColor as a, fromJch as b, viewed as c).
package color;

/** A colour in CAM16: hue a, chroma b, lightness J c, and the CAM16-UCS coordinates d (J*), e (a*), f (b*). */
public final class a_2 {
    /**
     * Unlike CamColor, which also keeps brightness Q, colourfulness M and saturation S, this stub
     * keeps only the six values set in the constructor.
     */
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    a_2(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.a = hue;
        this.b = chroma;
        this.c = j;
        this.d = jstar;
        this.e = astar;
        this.f = bstar;
    }

    /** The CAM16 appearance of an ARGB colour under the default viewing conditions. */
    public static a_2 a(int argb) {
        e_2 vc = e_2.k;
        double rLin = ColorMath.linearized((argb >> 16) & 0xFF);
        double gLin = ColorMath.linearized((argb >> 8) & 0xFF);
        double bLin = ColorMath.linearized(argb & 0xFF);
        float[][] m = ColorMath.matrix;
        double x = m[0][0] * rLin + m[0][1] * gLin + m[0][2] * bLin;
        double y = m[1][0] * rLin + m[1][1] * gLin + m[1][2] * bLin;
        double z = m[2][0] * rLin + m[2][1] * gLin + m[2][2] * bLin;
        double[][] m16 = e_2.M16;
        double rD = vc.rgbD[0] * (m16[0][0] * x + m16[0][1] * y + m16[0][2] * z);
        double gD = vc.rgbD[1] * (m16[1][0] * x + m16[1][1] * y + m16[1][2] * z);
        double bD = vc.rgbD[2] * (m16[2][0] * x + m16[2][1] * y + m16[2][2] * z);
        double rA = e_2.adapt(vc.fl * rD / 100.0);
        double gA = e_2.adapt(vc.fl * gD / 100.0);
        double bA = e_2.adapt(vc.fl * bD / 100.0);
        double ca = (11.0 * rA - 12.0 * gA + bA) / 11.0;
        double cb = (rA + gA - 2.0 * bA) / 9.0;
        double u = (20.0 * rA + 20.0 * gA + 21.0 * bA) / 20.0;
        double p2 = (40.0 * rA + 20.0 * gA + bA) / 20.0;
        double hue = Math.toDegrees(Math.atan2(cb, ca));
        if (hue < 0.0) {
            hue += 360.0;
        } else if (hue >= 360.0) {
            hue -= 360.0;
        }
        double ac = p2 * vc.nbb;
        double j = 100.0 * Math.pow(ac / vc.aw, vc.surroundFactor * vc.z);
        double huePrime = hue < 20.14 ? hue + 360.0 : hue;
        double eHue = 0.25 * (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8);
        double p1 = 50000.0 / 13.0 * eHue * vc.nc * vc.ncb;
        double t = p1 * Math.hypot(ca, cb) / (u + 0.305);
        double alpha = Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
        double chroma = alpha * Math.sqrt(j / 100.0);
        return fromJchInternal(j, chroma, hue, vc);
    }

    /** The colour with lightness J, chroma and hue (degrees) under the default viewing conditions. */
    public static a_2 b(float j, float chroma, float hue) {
        return fromJchInternal(j, chroma, hue, e_2.k);
    }

    private static a_2 fromJchInternal(double j, double chroma, double hue, e_2 vc) {
        double m = chroma * vc.flRoot;
        double jstar = (1.0 + 100.0 * 0.007) * j / (1.0 + 0.007 * j);
        double mstar = 1.0 / 0.0228 * Math.log(1.0 + 0.0228 * m);
        double hueRad = Math.toRadians(hue);
        return new a_2((float) hue, (float) chroma, (float) j, (float) jstar,
                (float) (mstar * Math.cos(hueRad)), (float) (mstar * Math.sin(hueRad)));
    }

    /** This appearance seen under the viewing conditions vc, as opaque ARGB. */
    public int c(e_2 vc) {
        double j = c;
        double chroma = b;
        double alpha = chroma == 0.0 || j == 0.0 ? 0.0 : chroma / Math.sqrt(j / 100.0);
        double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        double hRad = Math.toRadians(a);
        double eHue = 0.25 * (Math.cos(hRad + 2.0) + 3.8);
        double ac = vc.aw * Math.pow(j / 100.0, 1.0 / vc.surroundFactor / vc.z);
        double p1 = eHue * (50000.0 / 13.0) * vc.nc * vc.ncb;
        double p2 = ac / vc.nbb;
        double hSin = Math.sin(hRad);
        double hCos = Math.cos(hRad);
        double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * hCos + 108.0 * t * hSin);
        double ca = gamma * hCos;
        double cb = gamma * hSin;
        double rA = (460.0 * p2 + 451.0 * ca + 288.0 * cb) / 1403.0;
        double gA = (460.0 * p2 - 891.0 * ca - 261.0 * cb) / 1403.0;
        double bA = (460.0 * p2 - 220.0 * ca - 6300.0 * cb) / 1403.0;
        double rF = unadapt(rA, vc) / vc.rgbD[0];
        double gF = unadapt(gA, vc) / vc.rgbD[1];
        double bF = unadapt(bA, vc) / vc.rgbD[2];
        double[][] mi = e_2.M16_INVERSE;
        double x = mi[0][0] * rF + mi[0][1] * gF + mi[0][2] * bF;
        double y = mi[1][0] * rF + mi[1][1] * gF + mi[1][2] * bF;
        double z = mi[2][0] * rF + mi[2][1] * gF + mi[2][2] * bF;
        return ColorMath.xyzToInt(x, y, z);
    }

    /** Inverts the post-adaptation response back to a cone signal. */
    private static double unadapt(double adapted, e_2 vc) {
        double abs = Math.abs(adapted);
        double base = Math.max(0.0, 27.13 * abs / (400.0 - abs));
        return Math.signum(adapted) * (100.0 / vc.fl) * Math.pow(base, 1.0 / 0.42);
    }
}
