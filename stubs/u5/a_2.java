// Stand-in for a component-library composable content type (a(composer, changed)).
package u5;

/** Content run with a composer. */
public interface a_2 {
    void a(Object composer, int changed);
}
