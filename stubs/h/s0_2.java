// Stand-in for androidx.collection.ScatterSetKt (the empty set as a).
package h;

/** The shared empty set; it is never added to. */
public final class s0_2 {
    public static final l0_2 a = new l0_2();

    private s0_2() {
    }
}
