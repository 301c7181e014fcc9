/*
 * Immutable pairing of an EditorState with a long timestamp.
 */
package app.hook;

public final class TimestampedValue {
    public final EditorState value;
    public final long timestamp;

    public TimestampedValue(long timestamp, EditorState value) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
