package holders;

/**
 * A pair of objects kept together for the callbacks that work on both: for a mirrored radio group,
 * the group (first) and the counter that makes its mirror draw again (second).
 */
public final class SessionHolder {
    public final Object first;
    public final Object second;

    public SessionHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
