/*
 * Holds two untyped values in final public fields fixed at construction.
 */
package app.statusbar;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
