/*
 * Hosts a Compose view inside a blur frame and pads it for a floating or docked look. The
 * constructor builds the container and its content, then registers a restore task and a layout
 * listener. floatingState drives isFloating; setFloating updates it, tells the container,
 * refreshes insets and recomputes the padding through applyPadding.
 */
package app.statusbar;

import android.widget.FrameLayout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;

import app.cyrebex.HostContext;
import app.cyrebex.ViewRestoreTask;
import app.controls.ControlUtils;
import app.textactions.ComposableContent;

import io.github.yudigaga.fusionstatusbar.R;

public final class NavigationHost {
    public final BlurFrameLayout container;
    public final l0.h1_2 hostState = new l0.h1_2(0);
    public ItemSelectAction2 panel;
    public int bottomInset;
    public final l0.k1_2 floatingState = l0.u_2.r(Boolean.FALSE);

    public NavigationHost(HostContext context, ActivityIntConsumer blurDrawer) {
        this.container = new BlurFrameLayout(context);
        this.container.setId(R.id.miuix_navigation);
        ComposeView composeHostView = new ComposeView(context);
        composeHostView.setElevation(this.dpToPx(8));
        composeHostView.setViewCompositionStrategy(z1.p1_2.g);
        composeHostView.setContent(new ComposableLambdaImpl(238474989, true, new ComposableContent(this, context, blurDrawer, 4)));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        this.container.addView(composeHostView, new FrameLayout.LayoutParams(-1, -2));
        j3.h_2.a(this.container, new ViewRestoreTask(11, this));
        this.container.addOnLayoutChangeListener(new NavigationLayoutListener(this));
    }

    public final int dpToPx(int value) {
        // Scales dp by the display density; at density 2.75, 12 dp is 33 px.
        return ControlUtils.round((float)value * this.container.getResources().getDisplayMetrics().density);
    }

    public final boolean isFloating() {
        return (Boolean)this.floatingState.getValue();
    }

    public final void setFloating(boolean value) {
        if (this.isFloating() == value) {
            return;
        }
        this.floatingState.setValue(value);
        this.container.setFloating(value);
        j3.d0_2 windowInsets = j3.i_2.a(this.container);
        e3.b_2 insets;
        if (windowInsets != null) {
            insets = windowInsets.a.g(130);
        } else {
            insets = null;
        }
        // Without insets, the last bottom inset is kept but the side insets fall back to 0.
        this.bottomInset = insets != null ? insets.d : this.bottomInset;
        int start = insets != null ? insets.a : 0;
        int end = insets != null ? insets.c : 0;
        this.applyPadding(start, end);
    }

    public final void applyPadding(int start, int end) {
        int padding = this.isFloating() ? this.dpToPx(12) : 0;
        int left = start + padding;
        int top = this.isFloating() ? this.dpToPx(6) : 0;
        int right = end + padding;
        // Floating adds 12 dp at the sides and bottom and 6 dp on top. At density 2 with no side
        // insets and bottomInset 48, the padding is 24, 12, 24, 72.
        padding = this.bottomInset + (this.isFloating() ? this.dpToPx(12) : 0);
        this.container.setPadding(left, top, right, padding);
        this.container.requestLayout();
    }
}
