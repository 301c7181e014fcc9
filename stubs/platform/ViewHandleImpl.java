// Stand-in for the platform SoftwareKeyboardController implementation under the name platform.ViewHandleImpl (release = show: asks the input method to show for the focused view).
package platform;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewHandleImpl implements z1.f2_2 {
    public final View view;

    public ViewHandleImpl(View view) {
        this.view = view;
    }

    /** show(): shows the soft keyboard for the view. */
    public void release() {
        InputMethodManager manager = this.view.getContext().getSystemService(InputMethodManager.class);
        if (manager != null) {
            manager.showSoftInput(this.view, 0);
        }
    }
}
