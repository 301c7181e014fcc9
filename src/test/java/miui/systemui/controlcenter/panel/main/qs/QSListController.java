package miui.systemui.controlcenter.panel.main.qs;

import java.util.List;

/** Test fake of the control-center plugin's tile list controller (a host class): its tiles, its grid and the hooked members. */
public class QSListController {
    public final List<String> tiles;
    public final GridLayoutManager layoutManager = new GridLayoutManager();

    public QSListController(List<String> tiles) {
        this.tiles = tiles;
    }

    public void distributeTiles() {
    }

    public List<String> getTiles() {
        return tiles;
    }

    /** The list's grid (an androidx GridLayoutManager in the host). */
    public static class GridLayoutManager {
        public int spanCount = 4;

        public int getSpanCount() {
            return spanCount;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }
    }
}
