// Stand-in for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener (as a).
package j3;

import android.view.View;

/** Sets an insets listener on a view. */
public final class h_2 {
    private h_2() {
    }

    public static void a(View view, d_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.b(v, new d0_2(insets)).toWindowInsets());
    }
}
