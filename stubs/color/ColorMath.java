// Stand-in for androidx.core.content.res.CamUtils (sRGB/XYZ/L* helpers).
package color;

/** sRGB, XYZ and L* conversions on the 0..100 scale that CAM16 works in. */
public final class ColorMath {
    /** Linear sRGB (0..100) to XYZ (D65). Row 1 gives the luminance Y. */
    public static final float[][] matrix = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}
    };
    /** XYZ to linear sRGB: the inverse of matrix. */
    static final double[][] XYZ_TO_SRGB = invert(matrix);
    /** The D65 white point. */
    static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};

    private ColorMath() {
    }

    /** An 8-bit sRGB channel as linear light, 0..100. */
    public static float linearized(int channel) {
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /** Linear light 0..100 back to an 8-bit channel, rounded and clamped. */
    static int delinearized(double linear) {
        double normalized = linear / 100.0;
        double v = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0, Math.min(255, Math.round(v * 255.0)));
    }

    /** Relative luminance Y (0..100) of an L* value. */
    static float yFromLStar(float lstar) {
        float ke = 8.0f;
        if (lstar > ke) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }

    /** The gray (D65) with the given L*, as ARGB. */
    public static int lstarToInt(float lstar) {
        if (lstar < 1.0f) {
            return 0xFF000000;
        }
        if (lstar > 99.0f) {
            return 0xFFFFFFFF;
        }
        double fy = (lstar + 16.0) / 116.0;
        double kappa = 24389.0 / 27.0;
        double epsilon = 216.0 / 24389.0;
        double cube = fy * fy * fy;
        double xz = cube > epsilon ? cube : (116.0 * fy - 16.0) / kappa;
        double y = lstar > 8.0 ? cube : lstar / kappa;
        return xyzToInt(xz * WHITE_POINT_D65[0], y * WHITE_POINT_D65[1], xz * WHITE_POINT_D65[2]);
    }

    /** XYZ (0..100) to opaque ARGB. */
    static int xyzToInt(double x, double y, double z) {
        double[][] m = XYZ_TO_SRGB;
        int r = delinearized(m[0][0] * x + m[0][1] * y + m[0][2] * z);
        int g = delinearized(m[1][0] * x + m[1][1] * y + m[1][2] * z);
        int b = delinearized(m[2][0] * x + m[2][1] * y + m[2][2] * z);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** The inverse of a 3x3 matrix. */
    static double[][] invert(float[][] f) {
        double[][] m = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                m[i][j] = f[i][j];
            }
        }
        return invert(m);
    }

    public static double[][] invert(double[][] m) {
        double det = m[0][0] * (m[1][1] * m[2][2] - m[1][2] * m[2][1])
                - m[0][1] * (m[1][0] * m[2][2] - m[1][2] * m[2][0])
                + m[0][2] * (m[1][0] * m[2][1] - m[1][1] * m[2][0]);
        double[][] r = new double[3][3];
        r[0][0] = (m[1][1] * m[2][2] - m[1][2] * m[2][1]) / det;
        r[0][1] = (m[0][2] * m[2][1] - m[0][1] * m[2][2]) / det;
        r[0][2] = (m[0][1] * m[1][2] - m[0][2] * m[1][1]) / det;
        r[1][0] = (m[1][2] * m[2][0] - m[1][0] * m[2][2]) / det;
        r[1][1] = (m[0][0] * m[2][2] - m[0][2] * m[2][0]) / det;
        r[1][2] = (m[0][2] * m[1][0] - m[0][0] * m[1][2]) / det;
        r[2][0] = (m[1][0] * m[2][1] - m[1][1] * m[2][0]) / det;
        r[2][1] = (m[0][1] * m[2][0] - m[0][0] * m[2][1]) / det;
        r[2][2] = (m[0][0] * m[1][1] - m[0][1] * m[1][0]) / det;
        return r;
    }
}
