/*
 * Holds a fixed width and height, a mutable alpha starting at 100 and an optional cached integer.
 */
package app.statusbar;

public final class WindowBlurState {
    public final int width;
    public final int height;
    public int alpha = 100;
    public Integer cachedValue;

    public WindowBlurState(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
