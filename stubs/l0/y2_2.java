// Stand-in for androidx.compose.runtime.StaticProvidableCompositionLocal (staticCompositionLocalOf).
package l0;

public class y2_2 extends d0_2 {
    public y2_2(w4.a_2 defaultFactory) {
        super(defaultFactory);
    }
}
