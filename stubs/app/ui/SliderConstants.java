// Stand-in for the component library's slider defaults read by SliderKt (height as strokeWidth, haptic effect as thumbTrackGap).
package app.ui;

/** Slider defaults. */
public final class SliderConstants {
    /** The track height, in dp. */
    public static final float strokeWidth = 28.0f;
    /** Haptic feedback at the range ends. */
    public static final ThumbTrackGap thumbTrackGap = ThumbTrackGap.Edge;

    private SliderConstants() {
    }
}
