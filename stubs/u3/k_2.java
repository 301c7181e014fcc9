// Stand-in for androidx.navigationevent NavigationEventTransitionState.InProgress (event a, direction b).
package u3;

/** A back gesture in progress: its latest event a and its direction b. */
public final class k_2 extends l_2 {
    public final b_2 a;
    public final int b;

    public k_2(b_2 a, int b) {
        this.a = a;
        this.b = b;
    }
}
