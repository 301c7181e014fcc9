// Stand-in for the posted show-keyboard step of androidx.core.view.SoftwareKeyboardControllerCompat (kind 0 = showSoftInput on the view).
package j3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class e_2 implements Runnable {
    public final View a;
    public final int kind;

    public e_2(View view, int kind) {
        this.a = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.a.getContext().getSystemService("input_method");
        if (imm != null) {
            imm.showSoftInput(this.a, 0);
        }
    }
}
