// Stand-in for androidx.compose.ui.platform.ViewCompositionStrategy (f = DisposeOnDetachedFromWindow, g = DisposeOnViewTreeLifecycleDestroyed).
package z1;

public final class p1_2 {
    public static final p1_2 f = new p1_2(true);
    public static final p1_2 g = new p1_2(false);

    /** Whether the composition is disposed when the view leaves its window. */
    public final boolean a;

    private p1_2(boolean disposeOnDetach) {
        this.a = disposeOnDetach;
    }
}
