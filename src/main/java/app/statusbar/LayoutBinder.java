/*
 * Single-method callback that is handed a LinearLayout to bind.
 */
package app.statusbar;

import android.widget.LinearLayout;

public interface LayoutBinder {
   void bindLayout(LinearLayout layout);
}
