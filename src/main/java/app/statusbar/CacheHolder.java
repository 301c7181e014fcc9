package app.statusbar;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import app.layout.LayoutPlanner;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The runtime grid of the control-center tile lists: while a layout plan drives the control
 * center, a list controller's grid layout manager gets the plan's column count for the current
 * orientation. One CacheEntry per controller (weak keys) says whether its grid is the runtime grid
 * and whether that was turned off after a failure.
 */
public abstract class CacheHolder {
    public static final String GRID_LAYOUT_MANAGER = "androidx.recyclerview.widget.GridLayoutManager";
    public static final Map<Object, CacheEntry> entries = new WeakHashMap<>();

    public static CacheEntry getEntry(Object owner) {
        synchronized (entries) {
            return entries.computeIfAbsent(owner, CacheEntry::new);
        }
    }

    /**
     * Gives owner's grid the plan's columns; true when the runtime grid is active. Without an
     * enabled plan, a grid layout manager of the plugin (from loader), or after setDisabled, it is
     * not, and the grid keeps what applyGrid gave it.
     */
    public static boolean applyRuntimeGrid(Object owner, BlurSettings settings, ClassLoader loader) throws ReflectiveOperationException {
        CacheEntry entry = getEntry(owner);
        if (entry.disabled) {
            return false;
        }
        LayoutPlanner planner = settings != null && settings.enabled && settings.hasLayoutPlan() ? LayoutPlanner.parse(settings.layoutPlan) : null;
        Object manager = ControlUtils.getFieldValue(owner, "layoutManager");
        Class<?> gridClass = loader == null ? null : ControlCenterHooks.findClassQuiet(GRID_LAYOUT_MANAGER, loader);
        if (planner == null || manager == null || gridClass == null || !gridClass.isInstance(manager)) {
            entry.active = false;
            return false;
        }
        Context context = ControlCenterHooks.getContext(owner);
        boolean landscape = context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int columns = planner.gridFor(planner.activeKey(landscape)).columns;
        ControlUtils.invokeMethod(manager, "setSpanCount", columns);
        entry.active = true;
        ControlCenterHooks.invalidateLayout(owner, manager, false);
        return true;
    }

    public static void setDisabled(Object owner, boolean disabled) {
        CacheEntry entry = getEntry(owner);
        entry.disabled = disabled;
        if (disabled) {
            entry.active = false;
        }
    }

    /** True while owner's grid is the runtime grid. */
    public static boolean isRuntimeGrid(Object owner) {
        if (owner == null) {
            return false;
        }
        CacheEntry entry;
        synchronized (entries) {
            entry = entries.get(owner);
        }
        return entry != null && entry.active && !entry.disabled;
    }

    /** True while any list controller runs the runtime grid. */
    public static boolean anyActive() {
        synchronized (entries) {
            for (CacheEntry entry : entries.values()) {
                if (entry.active && !entry.disabled) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A recycled tile view forgets the spec and span of the tile it showed before. */
    public static void resetView(View view) {
        ControlCenterHooks.viewSpecs.remove(view);
        ControlCenterHooks.viewSpans.remove(view);
    }

    /** A tile of a runtime grid keeps the configured corner shape after the host updated its state. */
    public static void refresh(View tileView) {
        if (anyActive()) {
            ComponentRegistry.applyTileShape(tileView);
        }
    }
}
