package app.statusbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * SystemUI side of a control-center group: the container view and the grid currently bound into
 * it, the host that builds native tiles, and an optional visibility runner that takes over the
 * sizing. Layout work is posted to the main thread; cancelled and released stop stale work.
 */
public final class ContainerHost {
    /** The host's tile factory (QSHost), asked for tiles and their views by spec. */
    public final Object tileHost;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ViewGroup currentContainer;
    public GroupContext currentState;
    public AckRetryScheduler runner;
    /** Posted work not yet run; each task removes itself when it runs. */
    public final ArrayList pendingCallbacks = new ArrayList();
    public boolean cancelled;
    public boolean released;

    public ContainerHost(Object tileHost) {
        this.tileHost = tileHost;
    }

    public final void post(Runnable task) {
        this.handler.post(task);
    }

    /**
     * Builds the native tile of spec name and its view for grid, recording both in holders. A host
     * that has no tile for the spec fails with a ReflectiveOperationException.
     */
    public final View createTileView(GridState grid, ArrayList holders, String name) throws ReflectiveOperationException {
        Object tile = ControlUtils.invokeMethod(this.tileHost, "createTile", name);
        if (tile == null) {
            throw new ReflectiveOperationException("tile_unavailable:" + name);
        }
        Object view = ControlUtils.invokeMethod(this.tileHost, "createTileView", grid.getContext(), tile, Boolean.FALSE);
        if (!(view instanceof View)) {
            throw new ReflectiveOperationException("tile_view_unavailable:" + name);
        }
        holders.add(new GroupTileHolder((View) view, name));
        return (View) view;
    }
}
