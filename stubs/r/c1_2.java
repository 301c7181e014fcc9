// Stand-in for androidx.compose.foundation.layout.RowScopeInstance (a = the instance; a(modifier) = alignByBaseline).
package r;

public final class c1_2 implements ComponentRowScope {
    public static final c1_2 a = new c1_2();

    /** RowScope.alignByBaseline: layout is not rebuilt, so the modifier is returned as it is. */
    public final z0.q_2 a(z0.q_2 modifier) {
        return modifier;
    }

    @Override
    public final z0.Modifier2 withScope(z0.Modifier2 modifier) {
        return modifier;
    }
}
