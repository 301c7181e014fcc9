// Stand-in for androidx.compose.ui.platform.TestTagKt (r = Modifier.testTag): accepted; tags are not collected here.
package z1;

public final class g0_2 {
    private g0_2() {
    }

    public static z0.q_2 r(z0.q_2 modifier, String tag) {
        return modifier;
    }
}
