package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.Predicate;

/** Kind 1 matches tile keys that are already placed in the edited layout, and the control keys, which no group takes. */
public final class TileFilter implements Predicate {
    public final int kind;
    public final MainActivity activity;

    public TileFilter(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean test(Object key) {
        return FusionConfigUtils.isControlKey((String) key) || this.activity.findTile((String) key) != null;
    }
}
