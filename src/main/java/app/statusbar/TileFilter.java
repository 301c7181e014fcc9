package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.Predicate;

/** Kind 1 matches tile keys that are already placed in the edited layout. */
public final class TileFilter implements Predicate {
    public final int kind;
    public final MainActivity activity;

    public TileFilter(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean test(Object key) {
        return this.activity.findTile((String) key) != null;
    }
}
