// Stand-in for androidx.compose.ui.window.DialogLayout (its window as l).
package z2;

import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

/** The root view of a Compose dialog; l is its window. */
public class t_2 extends FrameLayout implements v_2 {
    public final Window l;

    public t_2(Context context, Window window) {
        super(context);
        this.l = window;
    }
}
