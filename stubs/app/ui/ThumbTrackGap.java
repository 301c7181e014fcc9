// Stand-in for the component library's slider haptic-effect setting (as the renamed files call it).
package app.ui;

/** When a dragged slider gives haptic feedback: never, at the range ends, or at every step. */
public enum ThumbTrackGap {
    None,
    Edge,
    Step
}
