// Stand-in for the material colour utilities' Hct (here: the CAM16 hue of an ARGB colour).
package app.color;

/** An ARGB colour's CAM16 hue in degrees (default viewing conditions). */
public final class ToneColor {
    public final double hue;

    public ToneColor(int argb) {
        this.hue = color.a_2.a(argb).a;
    }
}
