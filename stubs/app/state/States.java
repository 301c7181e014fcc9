// Stand-in for mutableStateOf under the name app.state.States.mutableOf (the same work as l0.u_2.r).
package app.state;

public final class States {
    private States() {
    }

    public static final l0.k1_2 mutableOf(Object value) {
        return l0.u_2.r(value);
    }
}
