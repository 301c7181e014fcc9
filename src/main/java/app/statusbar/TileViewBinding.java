package app.statusbar;

import android.view.View;

/** A tile spec together with the container view created for it inside a group. */
public final class TileViewBinding {
    public final View container;
    public final TileSpec spec;

    public TileViewBinding(View container, TileSpec spec) {
        this.container = container;
        this.spec = spec;
    }
}
