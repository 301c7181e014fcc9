// Stand-in for the text field's state under the name app.text.TextController (snapshot = the current value holder).
package app.text;

public class TextController {
    public final Snapshot current = new Snapshot();

    public Snapshot snapshot() {
        return current;
    }

    public static final class Snapshot {
        public Object value;
    }
}
