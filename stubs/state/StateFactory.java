// Stand-in for mutableStateOf under the name state.StateFactory.create (the same work as l0.u_2.r).
package state;

public final class StateFactory {
    private StateFactory() {
    }

    public static final l0.k1_2 create(Object value) {
        return l0.u_2.r(value);
    }
}
