package app.statusbar;
public final class TileData extends android.view.View { public TileData(android.content.Context c){super(c);} }
