// Stand-in for kotlin.Pair as the files construct it (new KeyValuePair(key, value)).
package tuple;

/** Two values; first and second as kotlin.Pair names them. */
public final class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
