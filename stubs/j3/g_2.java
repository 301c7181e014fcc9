// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat's implementation (h = the window's decor view, g = the view that wants the keyboard).
package j3;

import android.view.View;

public class g_2 {
    public final View g;
    public final View h;

    public g_2(View view, View decorView) {
        this.g = view;
        this.h = decorView;
    }
}
