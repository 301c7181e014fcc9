package app.statusbar;

/**
 * Blur state of one window. width and height keep the blur-behind radius and the blur-behind flag
 * bit the window had before it was changed, or last set itself; alpha is the scale percent applied now, and
 * cachedValue the background blur radius the window last asked for (null until it asks).
 */
public final class IntPair {
    public int width;
    public int height;
    public int alpha = 100;
    public Integer cachedValue;

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
