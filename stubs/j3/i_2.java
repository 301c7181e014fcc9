// Stand-in for androidx.core.view.ViewCompat.getRootWindowInsets (as a).
package j3;

import android.view.View;
import android.view.WindowInsets;

/** The insets of a view's window, or null when the view is not attached. */
public final class i_2 {
    private i_2() {
    }

    public static d0_2 a(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new d0_2(insets);
    }
}
