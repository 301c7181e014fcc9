/*
 * Holds fifty-three color values, each a long wrapped first in an s_2 and then in a k1_2 that
 * shares h_2.j, so every entry is read back through getValue(). The constructor fills the fields
 * in parameter order, ColorSchemes supplies complete sets for both presets, and seven getters
 * unwrap single entries to their long field a. No field is reassigned after construction, so each
 * field keeps the wrapper it was given.
 */
package app.theme;

import g1.s_2;

import l0.h_2;
import l0.k1_2;

public class ColorScheme {
    /**
     * Field order matches constructor parameter order one for one; the primary group takes
     * arguments 1 to 5.
     */
    public final k1_2 primary;
    public final k1_2 onPrimary;
    public final k1_2 primaryContainer;
    public final k1_2 onPrimaryContainer;
    public final k1_2 inversePrimary;
    /**
     * The secondary group takes arguments 6 to 9, and the tertiary group, starting at tertiary,
     * takes arguments 10 to 13.
     */
    public final k1_2 secondary;
    public final k1_2 onSecondary;
    public final k1_2 secondaryContainer;
    public final k1_2 onSecondaryContainer;
    public final k1_2 tertiary;
    public final k1_2 onTertiary;
    public final k1_2 tertiaryContainer;
    public final k1_2 onTertiaryContainer;
    /**
     * background and onBackground take arguments 14 and 15, and surface and onSurface take 16 and
     * 17; ColorSchemes passes its local background and surface values in positions 14 and 16.
     */
    public final k1_2 background;
    public final k1_2 onBackground;
    public final k1_2 surface;
    public final k1_2 onSurface;
    /**
     * surfaceVariant is argument 18; both presets pass the same local value again as
     * errorContainer, argument 24, yet each field still gets its own wrappers.
     */
    public final k1_2 surfaceVariant;
    public final k1_2 onSurfaceVariant;
    /**
     * outline and outlineVariant are arguments 20 and 21.
     */
    public final k1_2 outline;
    public final k1_2 outlineVariant;
    /**
     * The error group takes arguments 22 to 25, so onError is argument 23.
     */
    public final k1_2 error;
    public final k1_2 onError;
    public final k1_2 errorContainer;
    public final k1_2 onErrorContainer;
    /**
     * Arguments 26 to 29 fill inverseSurface, inverseOnSurface, surfaceTint and scrim.
     */
    public final k1_2 inverseSurface;
    public final k1_2 inverseOnSurface;
    public final k1_2 surfaceTint;
    public final k1_2 scrim;
    /**
     * The surface tone fields take arguments 30 to 36, with surfaceContainerHigh at 34 and
     * surfaceContainerLowest at 35.
     */
    public final k1_2 surfaceBright;
    public final k1_2 surfaceDim;
    public final k1_2 surfaceContainer;
    public final k1_2 surfaceContainerLow;
    public final k1_2 surfaceContainerHigh;
    public final k1_2 surfaceContainerLowest;
    public final k1_2 surfaceContainerHighest;
    /**
     * scrimOverlay is argument 37; the remaining fields through border take arguments 38 to 53 in
     * the order declared.
     */
    public final k1_2 scrimOverlay;
    public final k1_2 shadow;
    public final k1_2 onSurfaceDisabled;
    public final k1_2 divider;
    public final k1_2 selected;
    public final k1_2 hovered;
    public final k1_2 pressed;
    public final k1_2 focused;
    public final k1_2 disabled;
    public final k1_2 link;
    public final k1_2 visited;
    public final k1_2 highlight;
    public final k1_2 tint;
    public final k1_2 gradientStart;
    public final k1_2 gradientEnd;
    public final k1_2 badge;
    public final k1_2 border;

    /**
     * Nothing is checked: every long is stored as given, and because all fifty-three parameters
     * share one type, a call with values out of order compiles and fills the wrong fields. Trace:
     * in darkColors the fourteenth argument is the local background, which becomes backgroundVal
     * and so ends up in the background field.
     */
    public ColorScheme(
            long primaryValue, long onPrimaryValue, long primaryContainerValue, long onPrimaryContainerValue,
            long inversePrimaryVal, long secondaryVal, long onSecondaryVal, long secondaryContainerVal,
            long onSecondaryContainerVal, long tertiaryVal, long onTertiaryVal, long tertiaryContainerVal,
            long onTertiaryContainerVal, long backgroundVal, long onBackgroundVal, long surfaceVal,
            long onSurfaceVal, long surfaceVariantVal, long onSurfaceVariantVal, long outlineVal,
            long outlineVariantVal, long errorVal, long onErrorVal, long errorContainerVal,
            long onErrorContainerVal, long inverseSurfaceVal, long inverseOnSurfaceVal,
            long surfaceTintVal, long scrimVal, long surfaceBrightVal, long surfaceDimVal,
            long surfaceContainerVal, long surfaceContainerLowVal, long surfaceContainerHighVal,
            long surfaceContainerLowestVal, long surfaceContainerHighestVal, long scrimOverlayVal,
            long shadowVal, long onSurfaceDisabledVal, long dividerVal, long selectedVal,
            long hoveredVal, long pressedVal, long focusedVal, long disabledVal, long linkVal,
            long visitedVal, long highlightVal, long tintVal, long gradientStartVal,
            long gradientEndVal, long badgeVal, long borderVal) {
        // Each parameter gets a new s_2 and a new k1_2, even when a caller passes the same long in
        // several positions, so no two fields share a wrapper.
        s_2 animatedFloat = new s_2(primaryValue);
        // Read once into a local and passed to all fifty-three k1_2 constructors, so they share
        // one h_2.j instance.
        h_2 schemeComposer = h_2.j;
        this.primary = new k1_2(animatedFloat, schemeComposer);
        s_2 animatedFloat2 = new s_2(onPrimaryValue);
        this.onPrimary = new k1_2(animatedFloat2, schemeComposer);
        s_2 animatedFloat3 = new s_2(primaryContainerValue);
        this.primaryContainer = new k1_2(animatedFloat3, schemeComposer);
        s_2 animatedFloat4 = new s_2(onPrimaryContainerValue);
        this.onPrimaryContainer = new k1_2(animatedFloat4, schemeComposer);
        s_2 animatedFloat5 = new s_2(inversePrimaryVal);
        this.inversePrimary = new k1_2(animatedFloat5, schemeComposer);
        s_2 animatedFloat6 = new s_2(secondaryVal);
        this.secondary = new k1_2(animatedFloat6, schemeComposer);
        s_2 animatedFloat7 = new s_2(onSecondaryVal);
        this.onSecondary = new k1_2(animatedFloat7, schemeComposer);
        s_2 animatedFloat8 = new s_2(secondaryContainerVal);
        this.secondaryContainer = new k1_2(animatedFloat8, schemeComposer);
        s_2 animatedFloat9 = new s_2(onSecondaryContainerVal);
        this.onSecondaryContainer = new k1_2(animatedFloat9, schemeComposer);
        s_2 animatedFloat10 = new s_2(tertiaryVal);
        this.tertiary = new k1_2(animatedFloat10, schemeComposer);
        s_2 animatedFloat11 = new s_2(onTertiaryVal);
        this.onTertiary = new k1_2(animatedFloat11, schemeComposer);
        s_2 animatedFloat12 = new s_2(tertiaryContainerVal);
        this.tertiaryContainer = new k1_2(animatedFloat12, schemeComposer);
        s_2 animatedFloat13 = new s_2(onTertiaryContainerVal);
        this.onTertiaryContainer = new k1_2(animatedFloat13, schemeComposer);
        s_2 animatedFloat14 = new s_2(backgroundVal);
        this.background = new k1_2(animatedFloat14, schemeComposer);
        s_2 animatedFloat15 = new s_2(onBackgroundVal);
        this.onBackground = new k1_2(animatedFloat15, schemeComposer);
        s_2 animatedFloat16 = new s_2(surfaceVal);
        this.surface = new k1_2(animatedFloat16, schemeComposer);
        s_2 animatedFloat17 = new s_2(onSurfaceVal);
        this.onSurface = new k1_2(animatedFloat17, schemeComposer);
        s_2 animatedFloat18 = new s_2(surfaceVariantVal);
        this.surfaceVariant = new k1_2(animatedFloat18, schemeComposer);
        s_2 animatedFloat19 = new s_2(onSurfaceVariantVal);
        this.onSurfaceVariant = new k1_2(animatedFloat19, schemeComposer);
        s_2 animatedFloat20 = new s_2(outlineVal);
        this.outline = new k1_2(animatedFloat20, schemeComposer);
        s_2 animatedFloat21 = new s_2(outlineVariantVal);
        this.outlineVariant = new k1_2(animatedFloat21, schemeComposer);
        s_2 animatedFloat22 = new s_2(errorVal);
        this.error = new k1_2(animatedFloat22, schemeComposer);
        s_2 animatedFloat23 = new s_2(onErrorVal);
        this.onError = new k1_2(animatedFloat23, schemeComposer);
        s_2 animatedFloat24 = new s_2(errorContainerVal);
        this.errorContainer = new k1_2(animatedFloat24, schemeComposer);
        s_2 animatedFloat25 = new s_2(onErrorContainerVal);
        this.onErrorContainer = new k1_2(animatedFloat25, schemeComposer);
        s_2 animatedFloat26 = new s_2(inverseSurfaceVal);
        this.inverseSurface = new k1_2(animatedFloat26, schemeComposer);
        s_2 animatedFloat27 = new s_2(inverseOnSurfaceVal);
        this.inverseOnSurface = new k1_2(animatedFloat27, schemeComposer);
        s_2 animatedFloat28 = new s_2(surfaceTintVal);
        this.surfaceTint = new k1_2(animatedFloat28, schemeComposer);
        s_2 animatedFloat29 = new s_2(scrimVal);
        this.scrim = new k1_2(animatedFloat29, schemeComposer);
        s_2 animatedFloat30 = new s_2(surfaceBrightVal);
        this.surfaceBright = new k1_2(animatedFloat30, schemeComposer);
        s_2 animatedFloat31 = new s_2(surfaceDimVal);
        this.surfaceDim = new k1_2(animatedFloat31, schemeComposer);
        s_2 animatedFloat32 = new s_2(surfaceContainerVal);
        this.surfaceContainer = new k1_2(animatedFloat32, schemeComposer);
        s_2 animatedFloat33 = new s_2(surfaceContainerLowVal);
        this.surfaceContainerLow = new k1_2(animatedFloat33, schemeComposer);
        s_2 animatedFloat34 = new s_2(surfaceContainerHighVal);
        this.surfaceContainerHigh = new k1_2(animatedFloat34, schemeComposer);
        s_2 animatedFloat35 = new s_2(surfaceContainerLowestVal);
        this.surfaceContainerLowest = new k1_2(animatedFloat35, schemeComposer);
        s_2 animatedFloat36 = new s_2(surfaceContainerHighestVal);
        this.surfaceContainerHighest = new k1_2(animatedFloat36, schemeComposer);
        s_2 animatedFloat37 = new s_2(scrimOverlayVal);
        this.scrimOverlay = new k1_2(animatedFloat37, schemeComposer);
        s_2 animatedFloat38 = new s_2(shadowVal);
        this.shadow = new k1_2(animatedFloat38, schemeComposer);
        s_2 animatedFloat39 = new s_2(onSurfaceDisabledVal);
        this.onSurfaceDisabled = new k1_2(animatedFloat39, schemeComposer);
        s_2 animatedFloat40 = new s_2(dividerVal);
        this.divider = new k1_2(animatedFloat40, schemeComposer);
        s_2 animatedFloat41 = new s_2(selectedVal);
        this.selected = new k1_2(animatedFloat41, schemeComposer);
        s_2 animatedFloat42 = new s_2(hoveredVal);
        this.hovered = new k1_2(animatedFloat42, schemeComposer);
        s_2 animatedFloat43 = new s_2(pressedVal);
        this.pressed = new k1_2(animatedFloat43, schemeComposer);
        s_2 animatedFloat44 = new s_2(focusedVal);
        this.focused = new k1_2(animatedFloat44, schemeComposer);
        s_2 animatedFloat45 = new s_2(disabledVal);
        this.disabled = new k1_2(animatedFloat45, schemeComposer);
        s_2 animatedFloat46 = new s_2(linkVal);
        this.link = new k1_2(animatedFloat46, schemeComposer);
        s_2 animatedFloat47 = new s_2(visitedVal);
        this.visited = new k1_2(animatedFloat47, schemeComposer);
        s_2 animatedFloat48 = new s_2(highlightVal);
        this.highlight = new k1_2(animatedFloat48, schemeComposer);
        s_2 animatedFloat49 = new s_2(tintVal);
        this.tint = new k1_2(animatedFloat49, schemeComposer);
        s_2 animatedFloat50 = new s_2(gradientStartVal);
        this.gradientStart = new k1_2(animatedFloat50, schemeComposer);
        s_2 animatedFloat51 = new s_2(gradientEndVal);
        this.gradientEnd = new k1_2(animatedFloat51, schemeComposer);
        s_2 animatedFloat52 = new s_2(badgeVal);
        this.badge = new k1_2(animatedFloat52, schemeComposer);
        s_2 animatedFloat53 = new s_2(borderVal);
        this.border = new k1_2(animatedFloat53, schemeComposer);
    }

    /**
     * Each getter casts getValue() to s_2 and returns its field a; a non-s_2 value throws
     * ClassCastException and a null one throws NullPointerException, and callers unwrap fields
     * without a getter the same way.
     */
    public final long getTertiary() {
        return ((s_2) tertiary.getValue()).a;
    }

    /**
     * Reads the wrapper on every call rather than caching, so it returns whatever onError holds at
     * that moment.
     */
    public final long getOnError() {
        return ((s_2) onError.getValue()).a;
    }

    /**
     * onPrimary is argument 2, which both presets set to s_2.c.
     */
    public final long getOnPrimary() {
        return ((s_2) onPrimary.getValue()).a;
    }

    /**
     * surfaceContainerLowest is argument 35: s_2.b in lightColors and an x_2.d literal in
     * darkColors.
     */
    public final long getSurfaceContainerLowest() {
        return ((s_2) surfaceContainerLowest.getValue()).a;
    }

    /**
     * scrimOverlay is argument 37, and both presets give it an x_2.d literal.
     */
    public final long getScrimOverlay() {
        return ((s_2) scrimOverlay.getValue()).a;
    }

    /**
     * primary is argument 1, the local primary value of each preset; lightColors also repeats its
     * literal for primaryContainer and scrim.
     */
    public final long getPrimary() {
        return ((s_2) primary.getValue()).a;
    }

    /**
     * surfaceContainerHigh is argument 34: s_2.b in darkColors and an x_2.d literal in
     * lightColors.
     */
    public final long getSurfaceContainerHigh() {
        return ((s_2) surfaceContainerHigh.getValue()).a;
    }
}
