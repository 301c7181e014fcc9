package app.statusbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.cyrebex.ViewRestoreTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;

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
    /** The host tiles the grid shows by spec, and the references taken on them (ControlUtils.collectTiles). */
    public final LinkedHashMap tiles = new LinkedHashMap();
    public final LinkedHashMap acquired = new LinkedHashMap();
    public final ArrayList holders = new ArrayList();
    /** The panel content the grid is placed in, and the grid's own list item there. */
    public QsCardTracker tracker;
    public Object record;
    public PanelLayoutListener layoutListener;

    public ContainerHost(Object tileHost) {
        this.tileHost = tileHost;
    }

    public final void post(Runnable task) {
        this.handler.post(task);
    }

    /**
     * Builds the view of the acquired tile of spec name for grid, recording it in holders. A spec
     * without a tile fails with a ReflectiveOperationException.
     */
    public final View createTileView(GridState grid, ArrayList holders, String name) throws ReflectiveOperationException {
        Object tile = this.tiles.get(name);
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

    /**
     * Shows the grid in item (the view of the grid's list item): item takes the grid's height once
     * it is fully shown, and again after each of its layouts.
     */
    public final void bind(ViewGroup item) {
        GroupContext grid = this.currentState;
        if (this.currentContainer != null) {
            this.currentContainer.removeOnLayoutChangeListener(this.layoutListener);
        }
        if (this.runner != null) {
            this.runner.reset();
        }
        if (grid.getParent() != null) {
            ((ViewGroup) grid.getParent()).removeView(grid);
        }
        item.addView(grid);
        this.currentContainer = item;
        this.runner = new AckRetryScheduler(item, new ConditionCheck(this, item, grid, 1), new DeferredLayoutTask(this, item, grid, 0));
        this.layoutListener = new PanelLayoutListener(item, this, grid);
        item.addOnLayoutChangeListener(this.layoutListener);
        ViewRemover resize = new ViewRemover(this, item, new DeferredLayoutTask(this, item, grid, 1));
        this.pendingCallbacks.add(resize);
        post(resize);
    }

    /**
     * Takes the grid out of the panel for good: posted work stops, the tiles are given back and the
     * native content that the grid's list item replaced comes back.
     */
    public final void release() throws ReflectiveOperationException {
        this.released = true;
        for (Object task : this.pendingCallbacks) {
            this.handler.removeCallbacks((Runnable) task);
        }
        this.pendingCallbacks.clear();
        if (this.runner != null) {
            this.runner.reset();
        }
        if (this.currentContainer != null) {
            this.currentContainer.removeOnLayoutChangeListener(this.layoutListener);
            this.currentContainer.removeView(this.currentState);
        }
        new ViewRestoreTask(4, this.currentState).run();
        ControlUtils.releaseTiles(this.acquired);
        if (this.tracker != null) {
            this.tracker.targetMap.clear();
            this.tracker.targetMap.putAll(this.tracker.controllerMap);
            this.tracker.replaceContent((LinkedHashMap) this.tracker.controllerMap, true);
        }
    }
}
