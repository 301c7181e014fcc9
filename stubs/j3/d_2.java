// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (onApplyWindowInsets as b).
package j3;

import android.view.View;

/** Told of the window insets a view receives; returns the insets to pass on. */
public interface d_2 {
    d0_2 b(View view, d0_2 insets);
}
