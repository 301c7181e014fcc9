package app.statusbar;

import android.content.Context;
import android.widget.FrameLayout;

/** A panel on one side of a frame; gravity is Gravity.START (8388611) or Gravity.END (8388613). */
public final class SidePanel extends FrameLayout {
    public final int gravity;

    public SidePanel(int gravity, Context context) {
        super(context);
        this.gravity = gravity;
        setClipChildren(false);
        setClipToPadding(false);
    }
}
