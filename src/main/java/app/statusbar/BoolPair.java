/*
 * Immutable holder for two boolean values, set once in the constructor.
 */
package app.statusbar;

public final class BoolPair {
    public final boolean first;
    public final boolean second;

    public BoolPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
