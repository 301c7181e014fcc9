/*
 * Supplies tile lists by kind. Kind 0 calls getContext on the target by reflection and loads the
 * quick tile services for that Context. Any other kind builds the activity's tile list and removes
 * the entries a TileFilter matches.
 */
package app.statusbar;

import android.content.Context;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public final class TileSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public TileSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return lookupApplicationTiles(target);
            default: {
                final MainActivity activity = (MainActivity) target;
                final ArrayList list = activity.buildTileList();
                // removeIf changes the list returned by buildTileList in place before returning
                // it.
                list.removeIf(new TileFilter(1, activity));
                return list;
            }
        }
    }

    /**
     * A missing getContext, a non-Context result, or any reflective or runtime failure gives an
     * empty list. Only failures are logged, at level 5.
     */
    private static List lookupApplicationTiles(Object host) {
        try {
            Object value = null;
            try {
                value = FusionConfigUtils.callMethod(host, "getContext", new Object[0]);
            }
            catch (NoSuchMethodException ex) {
            }
            return value instanceof Context
                    ? FusionConfigUtils.loadQuickTileServices((Context) value, false)
                    : Collections.emptyList();
        }
        catch (final ReflectiveOperationException | RuntimeException ex) {
            ControlCenterHooks.log(5, "Application tile lookup unavailable", ex);
            return Collections.emptyList();
        }
    }

}
