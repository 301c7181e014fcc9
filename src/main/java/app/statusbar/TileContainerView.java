package app.statusbar;

import android.content.Context;
import android.widget.FrameLayout;

/** Transparent frame that a control-center group lays over one member tile to shape and clip it. */
public final class TileContainerView extends FrameLayout {
    public TileContainerView(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
