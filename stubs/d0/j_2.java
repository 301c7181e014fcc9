// Stand-in for androidx.compose.ui.platform.AndroidTextToolbar (h = the action mode shown, or null).
package d0;

import android.view.ActionMode;

public class j_2 {
    public ActionMode h;
}
