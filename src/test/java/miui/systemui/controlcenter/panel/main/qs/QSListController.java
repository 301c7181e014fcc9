package miui.systemui.controlcenter.panel.main.qs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import miui.systemui.controlcenter.panel.main.recyclerview.MainPanelListItem;

import java.util.ArrayList;
import java.util.List;

/** Test fake of the control-center plugin's tile list controller (a host class): its tiles, its grid, its tile host and record factory, and the hooked members. */
public class QSListController {
    public final List<String> tiles;
    public final GridLayoutManager layoutManager = new GridLayoutManager();
    public Context context;
    public final TileHost qsController = new TileHost();
    public final RecordFactory recordFactory = new RecordFactory();

    public QSListController(List<String> tiles) {
        this.tiles = tiles;
    }

    public void onCreate() {
    }

    public void distributeTiles() {
    }

    public List<String> getTiles() {
        return tiles;
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new FrameLayout(context));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    /** A host tile; destroy ends it. */
    public static class Tile {
        public final String spec;
        public boolean destroyed;

        public Tile(String spec) {
            this.spec = spec;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    /** Makes the tiles (each one kept in created) and their views (a TextView showing the spec); none for a control-center component. */
    public static class TileHost {
        public final List<Tile> created = new ArrayList<>();

        public Tile createTile(String spec) {
            if (spec.startsWith("control:")) {
                return null;
            }
            Tile tile = new Tile(spec);
            created.add(tile);
            return tile;
        }

        public View createTileView(Context context, Object tile, boolean collapsed) {
            TextView view = new TextView(context);
            view.setText(((Tile) tile).spec);
            return view;
        }
    }

    public static class RecordFactory {
        public QSRecord create(Object view, boolean added) {
            return new QSRecord(view);
        }
    }

    /** A list item of the panel holding a view. */
    public static class QSRecord implements MainPanelListItem {
        public final Object view;
        public boolean added;

        public QSRecord(Object view) {
            this.view = view;
        }

        public void setAdded(boolean added) {
            this.added = added;
        }
    }

    public static class ViewHolder {
        public final FrameLayout itemView;

        public ViewHolder(FrameLayout itemView) {
            this.itemView = itemView;
        }
    }
}
