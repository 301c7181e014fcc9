/*
 * Immutable holder of two arbitrary objects and a boolean, with no behaviour of its own.
 */
package app.statusbar;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final boolean third;
    public ValueTriple(Object first, Object second, boolean third) { this.first = first; this.second = second; this.third = third; }
}
