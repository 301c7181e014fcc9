// Stand-in for kotlin.ranges coerceIn (clamp) and LayoutCoordinates.boundsInWindow (boundsOf) under the name a.BitmapUtil; an a.a_2.
package a;

public final class BitmapUtil extends a_2 {
    private BitmapUtil() {
    }

    public static float clamp(float value, float minimum, float maximum) {
        return s(value, minimum, maximum);
    }

    /** boundsInWindow: the coordinates' bounding box (the stand-in layout keeps each layout at its own origin). */
    public static f1.Rect boundsOf(w1.LayoutCoordinates coordinates) {
        return coordinates.localBoundingBoxOf(coordinates, false);
    }
}
