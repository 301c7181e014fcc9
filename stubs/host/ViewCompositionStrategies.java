// Stand-in for ViewCompositionStrategy.DisposeOnDetachedFromWindow under the name host.ViewCompositionStrategies.DISPOSE_ON_DETACH (z1.p1_2.f).
package host;

public final class ViewCompositionStrategies {
    public static final z1.p1_2 DISPOSE_ON_DETACH = z1.p1_2.f;

    private ViewCompositionStrategies() {
    }
}
