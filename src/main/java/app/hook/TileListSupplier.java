/*
 * Supplies a list of tiles chosen by kind. Kind 0 loads application tiles through the Context
 * returned by the target's getContext. Any other kind asks a MainActivity target for its tiles and
 * removes those matched by an ActivityFilter.
 */
package app.hook;

import android.content.Context;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public final class TileListSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public TileListSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                List list;
                try {
                    Object context = null;
                    // A missing getContext method leaves context null, which yields an empty list
                    // rather than an error.
                    try {
                        context = BlurUtils.callMethod(target, "getContext", new Object[0]);
                    } catch (NoSuchMethodException ignored) {
                    }
                    if (context instanceof Context) {
                        list = BlurUtils.loadApplicationTiles((Context) context, false);
                    } else {
                        list = Collections.emptyList();
                    }
                } catch (ReflectiveOperationException | RuntimeException throwable) {
                    Module.log(5, "Application tile lookup unavailable", throwable);
                    list = Collections.emptyList();
                }
                return list;
            }
            default: break;
        }
        // For any kind other than 0, the target must be a MainActivity; otherwise the cast throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) target;
        int[] ids = MainActivity.IDS;
        ArrayList arrayList = mainActivity.collectTiles();
        // removeIf filters the collected list in place, and that same list is returned.
        arrayList.removeIf(new ActivityFilter(2, mainActivity));
        return arrayList;
    }
}
