/*
 * Size constants 64 and 26, and a text size built by l4.o_2.B(12).
 */
package app.ui;

public abstract class ProgressSizes {
    public static final float largeSize = 64;
    public static final float smallSize = 26;
    public static final long defaultTextSize = l4.o_2.B(12);
}
