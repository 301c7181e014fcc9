// Stand-in for androidx.compose.ui.platform.AbstractComposeView (an android FrameLayout; d = disposeComposition).
package z1;

import android.content.Context;

public abstract class a_2 extends android.widget.FrameLayout {
    public p1_2 strategy = p1_2.f;
    /** The running composition, or null. */
    public l0.t_2 composition;

    public a_2(Context context) {
        super(context);
    }

    public final void setViewCompositionStrategy(p1_2 strategy) {
        this.strategy = strategy;
    }

    /** disposeComposition(). */
    public final void d() {
        l0.t_2 running = this.composition;
        this.composition = null;
        if (running != null) {
            running.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposal is decided here from the strategy's flag on detach, whereas the library's
        // strategies install their own attach-state listeners.
        if (this.strategy.a) {
            d();
        }
    }
}
