package app.statusbar;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps the full-screen control-center workspace clear of the system bars: the bar insets are
 * added to its base padding of 16/12 dp.
 */
public final class WorkspaceInsetsListener implements View.OnApplyWindowInsetsListener {
    public final BackNavigator navigator;

    public WorkspaceInsetsListener(BackNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        BackNavigator navigator = this.navigator;
        view.setPadding(navigator.dp(16) + bars.left, navigator.dp(12) + bars.top, navigator.dp(16) + bars.right, navigator.dp(12) + bars.bottom);
        return insets;
    }
}
