// Stand-in for androidx.compose.foundation.layout.RowScope under the name r.ComponentRowScope (INSTANCE = r.c1_2.a, withScope = r.c1_2.a(modifier)).
package r;

public interface ComponentRowScope extends BasicComponentScope {
    ComponentRowScope INSTANCE = c1_2.a;

    z0.Modifier2 withScope(z0.Modifier2 modifier);
}
