// Stand-in for the CAM16 ViewingConditions (material colour utilities) that ColorTones uses; a color.e_2.
package app.color;

/** Viewing conditions with the named factors; DEFAULT holds the default conditions. */
public final class ViewConditions extends color.e_2 {
    public static final ViewConditions DEFAULT =
            new ViewConditions(whitePointD65(), defaultAdaptingLuminance(), 50.0f, 2.0f, false);

    public ViewConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround, boolean discounting) {
        super(whitePoint, adaptingLuminance, backgroundLstar, surround, discounting);
    }
}
