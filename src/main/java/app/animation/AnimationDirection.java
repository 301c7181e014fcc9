package app.animation;

/**
 * Side of a row on which its checkbox sits: before the text or after it.
 */
public enum AnimationDirection {
    Start,
    End
}
