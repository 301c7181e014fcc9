package app.statusbar;

/**
 * A control-center tile created for the layout, with a reference count. Each holder takes one
 * reference; release runs when the last one is dropped.
 */
public final class TileRef {
    public final Object tile;
    public final Runnable release;
    public int refCount = 1;

    public TileRef(Object tile, Runnable release) {
        this.tile = tile;
        this.release = release;
    }
}
