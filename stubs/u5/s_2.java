// Stand-in for a component-library default value object (DefaultProviders selector 23 makes a new one).
package u5;

/** A default value with no state. */
public final class s_2 {
}
