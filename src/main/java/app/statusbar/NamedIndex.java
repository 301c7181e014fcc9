/*
 * Immutable pairing of a name with an int index; the constructor takes the name first.
 */
package app.statusbar;

public final class NamedIndex {
    public final int index;
    public final String name;
    public NamedIndex(String name, int index) { this.index = index; this.name = name; }
}
