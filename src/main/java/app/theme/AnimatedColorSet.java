/*
 * Holds fourteen p0_2 values, each wrapped in its own k1_2 with the shared h_2.j, and exposes only
 * the primary one through a typed getter.
 */
package app.theme;

import j2.p0_2;

import l0.h_2;
import l0.k1_2;

public class AnimatedColorSet {
    public final k1_2 primaryColor;
    public final k1_2 secondaryColor;
    public final k1_2 tertiaryColor;
    public final k1_2 surfaceColor;
    public final k1_2 backgroundColor;
    public final k1_2 errorColor;
    public final k1_2 outlineColor;
    public final k1_2 scrimColor;
    public final k1_2 inverseColor;
    public final k1_2 textColor;
    public final k1_2 iconColor;
    public final k1_2 shadowColor;
    public final k1_2 dividerColor;
    public final k1_2 highlightColor;

    /**
     * Arguments are stored purely by position, and all fourteen have type p0_2, so swapping two at
     * a call site still compiles and exchanges those fields.
     */
    public AnimatedColorSet(
            p0_2 primary, p0_2 secondary, p0_2 tertiary, p0_2 surface,
            p0_2 background, p0_2 error, p0_2 outline, p0_2 scrim,
            p0_2 inverse, p0_2 text, p0_2 icon, p0_2 shadow,
            p0_2 divider, p0_2 highlight) {
        // Read once and handed to every wrapper, so all fourteen k1_2 instances get the same h_2.j
        // object.
        h_2 composer = h_2.j;
        this.primaryColor = new k1_2(primary, composer);
        this.secondaryColor = new k1_2(secondary, composer);
        this.tertiaryColor = new k1_2(tertiary, composer);
        this.surfaceColor = new k1_2(surface, composer);
        this.backgroundColor = new k1_2(background, composer);
        this.errorColor = new k1_2(error, composer);
        this.outlineColor = new k1_2(outline, composer);
        this.scrimColor = new k1_2(scrim, composer);
        this.inverseColor = new k1_2(inverse, composer);
        this.textColor = new k1_2(text, composer);
        this.iconColor = new k1_2(icon, composer);
        this.shadowColor = new k1_2(shadow, composer);
        this.dividerColor = new k1_2(divider, composer);
        this.highlightColor = new k1_2(highlight, composer);
    }

    /**
     * Casts primaryColor.getValue() to p0_2; any other type throws ClassCastException, and callers
     * cast the other fields the same way.
     */
    public final p0_2 getPrimaryColor() {
        return (p0_2) primaryColor.getValue();
    }
}
