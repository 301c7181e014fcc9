// Stand-in for the material colour utilities' ColorUtils/MathUtils helpers (delinearized as toChannel, matrixMultiply as multiply).
package app.colorspace;

/** Linear-light and matrix helpers on the 0..100 scale. */
public final class ColorMath {
    private ColorMath() {
    }

    /** Linear light 0..100 to an 8-bit sRGB channel, rounded and clamped. */
    public static int toChannel(double linear) {
        return (int) Math.max(0, Math.min(255, Math.round(app.color.ToneSolver.delinearized(linear))));
    }

    /** matrix × row, for a 3-vector. */
    public static double[] multiply(double[] row, double[][] matrix) {
        double[] out = new double[3];
        for (int i = 0; i < 3; i++) {
            out[i] = row[0] * matrix[i][0] + row[1] * matrix[i][1] + row[2] * matrix[i][2];
        }
        return out;
    }
}
