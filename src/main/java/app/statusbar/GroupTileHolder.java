package app.statusbar;

import android.view.View;

/** One tile of a control group: the native tile view, its spec name and the view shown for it. */
public final class GroupTileHolder {
    public final View tileView;
    public final String name;
    public ControlChildView memberView;

    public GroupTileHolder(View tileView, String name) {
        this.tileView = tileView;
        this.name = name;
    }
}
