/*
 * Builds colours from hue, chroma and tone and turns them into ARGB integers. tonalPalette takes a
 * source colour's hue from ToneColor, spreads six hues around the circle and calls hctToArgb for
 * each with a fixed chroma and tone chosen by the dark and transparent flags. hctToArgb first
 * tries a short Newton search for a lightness value that reproduces the target luminance. When
 * that fails, it brackets the hue on the edges of the linear RGB cube and bisects toward it.
 * ColorTones instances only hold four channel values.
 */
package app.statusbar;

import android.graphics.Color;

import app.color.ToneColor;
import app.color.ToneSolver;
import app.color.ViewConditions;
import app.colorspace.ColorMath;

public final class ColorTones {
    /**
     * Stored exactly as given; the constructor does no range checks.
     */
    public final int alpha, red, green, blue;

    public ColorTones(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static int[] tonalPalette(int color, boolean dark, boolean transparent) {
        // Forcing full alpha makes the hue depend only on RGB; the source alpha is applied
        // separately below.
        ToneColor hct = new ToneColor(color | 0xFF000000);
        int[] palette = new int[7];
        // Transparent palettes scale the source alpha by 0.86, e.g. 255 becomes round(219.3) =
        // 219.
        int alpha = Math.round(Color.alpha(color) * (transparent ? 0.86f : 1f));
        // Four fixed tones: transparent dark 72, transparent light 58, opaque dark 26, opaque
        // light 90.
        double tone = transparent ? (dark ? 72.0 : 58.0) : (dark ? 26.0 : 90.0);
        for (int index = 0; index < 6; index++) {
            // Hues step by 60 degrees and wrap, e.g. a source hue of 300 gives 300, 0, 60, 120,
            // 180, 240.
            palette[index] = hctToArgb((hct.hue + index * 60.0) % 360.0,
                    transparent ? 48.0 : 40.0, tone, alpha);
        }
        // The seventh entry repeats the first, so the sequence ends on the colour it starts with.
        palette[6] = palette[0];
        return palette;
    }

    /**
     * alpha must be 0 to 255, since it is shifted into the top byte and wider values are lost; the
     * result always carries that alpha over the solved RGB.
     */
    public static int hctToArgb(double hue, double chroma, double tone, int alpha) {
        double targetY;
        int rgb;
        if (chroma < 0.0001 || tone < 0.0001 || tone > 99.9999) {
            // Achromatic or extreme tone: plain gray of the requested lightness.
            double component = tone;
            // CIE lightness inverse: tone is read as L* and turned into relative luminance, with
            // the linear branch below the cube threshold. For tone 50, (50+16)/116 = 0.569 and its
            // cube is about 0.184, i.e. luminance 18.4 on a 0 to 100 scale.
            double intermediate = (component + 16.0) / 116.0;
            double cube = intermediate * intermediate * intermediate;
            if (!(cube > 0.008856451679035631)) {
                cube = (intermediate * 116.0 - 16.0) / 903.2962962962963;
            }
            int gray = ColorMath.toChannel(cube * 100.0) & 0xFF;
            rgb = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
            new ToneColor(rgb);
            return (rgb & 0xFFFFFF) | (alpha << 24);
        }
        // Negative hues wrap into 0 to 360 before conversion to radians, e.g. -30 becomes 330.
        double foundColor = hue % 360.0;
        if (foundColor < 0.0) foundColor += 360.0;
        double hueRadians = foundColor / 180.0 * Math.PI;
        targetY = tone;
        double y = (targetY + 16.0) / 116.0;
        double cube = y * y * y;
        // Target luminance on a 0 to 100 scale, computed as in the gray branch.
        double stimulus = ((!(cube > 0.008856451679035631)) ? (y * 116.0 - 16.0) / 903.2962962962963 : cube) * 100.0;
        int argb = 0;
        // Starting estimate of the lightness-like value the loop refines.
        double chromaFactor = Math.sqrt(stimulus) * 11.0;
        ViewConditions viewing = ViewConditions.DEFAULT;
        double angularSpeed = 3846.153846153846 * (Math.cos(hueRadians + 2.0) + 3.8) * 0.25 * viewing.nc * viewing.ncb;
        double sin = Math.sin(hueRadians), cos = Math.cos(hueRadians);
        double scale = 1.0 / Math.pow(1.64 - Math.pow(0.29, viewing.n), 0.73);
        // Newton iterations on the lightness until the resulting luminance matches.
        for (int iteration = 0; iteration < 5; iteration++) {
            double q = chroma == 0.0 || chromaFactor == 0.0 ? 0.0 : chroma / Math.sqrt(chromaFactor / 100.0);
            double t = Math.pow(q * scale, 1.0 / 0.9);
            double ac = Math.pow(chromaFactor / 100.0, 1.0 / viewing.surroundFactor / viewing.z) * viewing.aw / viewing.nbb;
            double p2 = (0.305 + ac) * 23.0 * t / (108.0 * t * sin + (11.0 * t * cos + 23.0 * angularSpeed));
            double alphaTerm = p2 * cos;
            double gammaTerm = p2 * sin;
            double blueTerm = 460.0 * ac;
            double red = (288.0 * gammaTerm + (451.0 * alphaTerm + blueTerm)) / 1403.0;
            double green = (blueTerm - 891.0 * alphaTerm - 261.0 * gammaTerm) / 1403.0;
            double blue = (blueTerm - alphaTerm * 220.0 - gammaTerm * 6300.0) / 1403.0;
            double[] linearRgb = ColorMath.multiply(new double[]{ToneSolver.inverseAdapt(red), ToneSolver.inverseAdapt(green), ToneSolver.inverseAdapt(blue)}, ToneSolver.linearRgbMatrix);
            // A negative linear channel means this estimate lies outside the RGB gamut; the loop
            // stops with argb still 0, so the fallback runs.
            if (linearRgb[0] < 0.0 || linearRgb[1] < 0.0 || linearRgb[2] < 0.0) break;
            double rf = ToneSolver.luminanceWeights[0], gf = ToneSolver.luminanceWeights[1], bf = ToneSolver.luminanceWeights[2];
            double rf2 = linearRgb[0], gf2 = linearRgb[1], bf2 = linearRgb[2];
            double y2 = rf * rf2 + gf * gf2 + bf * bf2;
            if (y2 <= 0.0) break;
            // Until the last pass, a luminance missing the target by 0.002 or more corrects the
            // estimate by J - (y2 - stimulus)·J/(2·y2): with y2 = 20 against a target of 18, J
            // shrinks by 5 percent.
            if (iteration != 4 && !(Math.abs(y2 - stimulus) < 0.002)) {
                chromaFactor -= (y2 - stimulus) * chromaFactor / (2 * y2);
                continue;
            }
            // A converged result above 100.01 in any channel is also out of gamut and falls to the
            // fallback.
            if (linearRgb[0] > 100.01 || linearRgb[1] > 100.01 || linearRgb[2] > 100.01) break;
            int rr = ColorMath.toChannel(linearRgb[0]);
            int gg = ColorMath.toChannel(linearRgb[1]);
            int bbb = ColorMath.toChannel(linearRgb[2]);
            // Packing with alpha 0xFF means a found colour is never 0, which is why argb == 0 can
            // mark failure.
            argb = 0xFF000000 | ((rr & 0xFF) << 16) | ((gg & 0xFF) << 8) | (bbb & 0xFF);
            break;
        }
        if (argb == 0) {
            // No direct solution: bracket the hue on the edges of the RGB cube, then bisect.
            boolean hasPositive = false, hasNegative = false;
            double positiveE1 = 0.0, cycleE1 = 0.0;
            double[] pos = {-1.0, -1.0, -1.0};
            double[] neg = {-1.0, -1.0, -1.0};
            // Each of the 12 cube edges fixes two channels at 0 or 100, from index % 4 and index %
            // 2, and solves the third so luminance equals the target. Indices 0-3 solve red, 4-7
            // green and 8-11 blue; a solution rejected by ToneSolver.isBounded is marked -1 and
            // skipped.
            for (int index = 0; index < 12; index++) {
                double r = ToneSolver.luminanceWeights[0], gg = ToneSolver.luminanceWeights[1], b = ToneSolver.luminanceWeights[2];
                double cz = index % 4 <= 1 ? 0.0 : 100.0;
                double cw = index % 2 == 0 ? 0.0 : 100.0;
                double[] current;
                if (index < 4) {
                    if (ToneSolver.isBounded((stimulus - gg * cz - b * cw) / r)) {
                        current = new double[]{(stimulus - gg * cz - b * cw) / r, cz, cw};
                    } else current = new double[]{-1.0, -1.0, -1.0};
                } else if (index < 8) {
                    if (ToneSolver.isBounded((stimulus - r * cw - b * cz) / gg)) {
                        current = new double[]{cw, (stimulus - r * cw - b * cz) / gg, cz};
                    } else current = new double[]{-1.0, -1.0, -1.0};
                } else {
                    if (ToneSolver.isBounded((stimulus - r * cz - gg * cw) / b)) {
                        current = new double[]{cz, cw, (stimulus - r * cz - gg * cw) / b};
                    } else current = new double[]{-1.0, -1.0, -1.0};
                }
                if (current[0] < 0.0) continue;
                double e1 = ToneSolver.hueOf(current);
                // The first point seeds both ends; later points replace whichever end keeps the
                // target hue between the two angles, narrowing the bracket.
                if (!hasPositive) {
                    pos = current;
                    neg = current;
                    positiveE1 = e1;
                    cycleE1 = e1;
                    hasPositive = true;
                } else if (!hasNegative || ToneSolver.inCyclicOrder(positiveE1, e1, cycleE1)) {
                    if (ToneSolver.inCyclicOrder(positiveE1, hueRadians, e1)) {
                        neg = current;
                        hasNegative = true;
                        cycleE1 = e1;
                    } else {
                        pos = current;
                        hasNegative = true;
                        positiveE1 = e1;
                    }
                }
            }
            // negValue starts at pos and posValue at neg; the target hue lies between their
            // angles.
            double[][] values = {pos, neg};
            double[] negValue = values[0];
            double negE2 = ToneSolver.hueOf(negValue);
            double[] posValue = values[1];
            for (int channel = 0; channel < 3; channel++) {
                if (negValue[channel] != posValue[channel]) {
                    int negMapped;
                    int posMapped;
                    // Endpoints map to indices into criticalPlanes, rounded outward so the range
                    // covers the segment whichever way the channel runs.
                    if (negValue[channel] < posValue[channel]) {
                        negMapped = (int) Math.floor(ToneSolver.delinearized(negValue[channel]) - 0.5);
                        posMapped = (int) Math.ceil(ToneSolver.delinearized(posValue[channel]) - 0.5);
                    } else {
                        negMapped = (int) Math.ceil(ToneSolver.delinearized(negValue[channel]) - 0.5);
                        posMapped = (int) Math.floor(ToneSolver.delinearized(posValue[channel]) - 0.5);
                    }
                    // At most 8 halvings per channel, stopping once the indices are adjacent. Each
                    // step jumps to where this channel crosses the middle plane and keeps the half
                    // whose angles still surround the target hue.
                    for (int bound = 0; bound < 8 && Math.abs(posMapped - negMapped) > 1; bound++) {
                        int midIndex = (int) Math.floor((negMapped + posMapped) / 2.0);
                        double t = (ToneSolver.criticalPlanes[midIndex] - negValue[channel]) / (posValue[channel] - negValue[channel]);
                        double[] midpoint = {
                                negValue[0] + t * (posValue[0] - negValue[0]),
                                negValue[1] + t * (posValue[1] - negValue[1]),
                                negValue[2] + t * (posValue[2] - negValue[2])
                        };
                        double midE2 = ToneSolver.hueOf(midpoint);
                        if (ToneSolver.inCyclicOrder(negE2, hueRadians, midE2)) {
                            posMapped = midIndex;
                            posValue = midpoint;
                        } else {
                            negMapped = midIndex;
                            negValue = midpoint;
                            negE2 = midE2;
                        }
                    }
                }
            }
            // The result is the midpoint of the narrowed segment.
            double[] midpoint = {
                    (negValue[0] + posValue[0]) / 2.0,
                    (negValue[1] + posValue[1]) / 2.0,
                    (negValue[2] + posValue[2]) / 2.0
            };
            int rr = ColorMath.toChannel(midpoint[0]);
            int gg = ColorMath.toChannel(midpoint[1]);
            int bbb = ColorMath.toChannel(midpoint[2]);
            argb = 0xFF000000 | ((rr & 0xFF) << 16) | ((gg & 0xFF) << 8) | (bbb & 0xFF);
        }
        new ToneColor(argb);
        return (argb & 0xFFFFFF) | (alpha << 24);
    }
}
