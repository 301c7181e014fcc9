// Stand-in for androidx.compose.ui.layout.SubcomposeLayoutKt under the name w1.LayoutKt (SubcomposeLayout); nothing is measured here, so the policy is not run.
package w1;

public final class LayoutKt {
    private LayoutKt() {
    }

    public static void SubcomposeLayout(z0.Modifier2 modifier, w4.e_2 measurePolicy, Object composer, int changed, int defaults) {
    }
}
