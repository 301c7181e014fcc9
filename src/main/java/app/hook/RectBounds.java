/*
 * Mutable holder for the four integer edges of a rectangle.
 */
package app.hook;

public final class RectBounds {
    public int left, top, right, bottom;
}
