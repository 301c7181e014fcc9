/*
 * Pairs a PreviewView with a TileSpec under fixed references, plus a mutable dirty flag that
 * starts false.
 */
package app.statusbar;

public final class LinkedState {

    public final PreviewView store;
    public final TileSpec timer;
    public boolean dirty;


    public LinkedState(PreviewView previewView, TileSpec tileSpec) {
        store = previewView;
        timer = tileSpec;
    }
}
