// Stand-in for a component-library Modifier.Node traversal key (as a).
package p5;

/** The traversal key; no node is registered under it here. */
public final class h0_2 {
    public static final Object a = new Object();

    private h0_2() {
    }
}
