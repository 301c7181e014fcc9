package app.hook;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The status-bar views the module draws into; refreshAll redraws them all, from any thread.
 */
public final class StatusBarViews {
    public static final Set<View> views = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private StatusBarViews() {
    }

    public static void refreshAll() {
        View[] targets;
        synchronized (views) {
            targets = views.toArray(new View[0]);
        }
        for (View view : targets) {
            view.postInvalidate();
        }
    }
}
