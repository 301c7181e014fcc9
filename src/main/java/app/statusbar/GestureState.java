/*
 * Mutable record of one touch gesture's start point, deltas, moved flag, timestamps and pressed
 * flag.
 */
package app.statusbar;

public final class GestureState {
    public float startX;
    public float startY;
    public float deltaX;
    public float deltaY;
    public boolean moved;
    public long downTime;
    public long upTime;
    public boolean pressed;
}
