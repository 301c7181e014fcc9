// Stand-in for updateChangedFlags under the name compose.ComposeFlags.update (the same work as l0.u_2.A).
package compose;

public final class ComposeFlags {
    private ComposeFlags() {
    }

    public static final int update(int flags) {
        return l0.u_2.A(flags);
    }
}
