package app.statusbar;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.layout.LayoutPlanner;

import grid.ColorRef;

import hook.HookParams;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The runtime grid of the control-center tile lists: while a layout plan drives the control
 * center, a list controller's grid layout manager gets the plan's column count for the current
 * orientation, and the module's own grid of the plan takes the QS list's place in the panel. One
 * CacheEntry per controller (weak keys) holds that grid and says whether its grid is the runtime
 * grid and whether that was turned off after a failure.
 */
public abstract class CacheHolder {
    public static final String GRID_LAYOUT_MANAGER = "androidx.recyclerview.widget.GridLayoutManager";
    public static final Map<Object, CacheEntry> entries = new WeakHashMap<>();
    /** Row height of the module's grid when the config gives no tile size (a chosen value). */
    public static final int ROW_HEIGHT_DP = 72;

    public static CacheEntry getEntry(Object owner) {
        synchronized (entries) {
            return entries.computeIfAbsent(owner, CacheEntry::new);
        }
    }

    /**
     * Gives owner's grid the plan's columns and builds the module's grid of the plan (a
     * ContainerHost with its GroupContext) in place of a grid built before; true when the runtime
     * grid is active. Without an enabled plan, a grid layout manager of the plugin (from loader),
     * or after setDisabled, it is not, and the grid keeps what applyGrid gave it.
     */
    public static boolean applyRuntimeGrid(Object owner, BlurSettings settings, ClassLoader loader) throws ReflectiveOperationException {
        CacheEntry entry = getEntry(owner);
        ContainerHost old = entry.host;
        entry.host = null;
        try {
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
            ColorRef grid = planner.gridFor(planner.activeKey(landscape));
            ControlUtils.invokeMethod(manager, "setSpanCount", grid.columns);
            entry.active = true;
            ControlCenterHooks.invalidateLayout(owner, manager, false);
            try {
                entry.host = buildGrid(owner, context, settings, grid, old == null ? Collections.emptyMap() : old.acquired);
            } catch (ReflectiveOperationException | RuntimeException e) {
                entry.active = false;
                throw e;
            }
            return true;
        } finally {
            if (old != null) {
                old.release();
            }
        }
    }

    /**
     * The module's grid of one plan grid: the host tiles of its specs are acquired (tiles of the
     * grid before are taken from cached), and each placed, shown tile whose tiles are all there gets its
     * view in a container on its cells: a group its members on their 12x12 grid, a pair its two
     * tiles side by side (stacked when its width is 2), a single tile its own view. The 5G
     * component (control:5g), which SystemUI has no tile for, gets a FiveGButton.
     */
    public static ContainerHost buildGrid(Object owner, Context context, BlurSettings settings, ColorRef plan, Map cached) throws ReflectiveOperationException {
        Object qs = ControlUtils.getFieldValue(owner, "qsController");
        try {
            Object inner = ControlUtils.invokeMethod(qs, "get");
            qs = inner != null ? inner : qs;
        } catch (NoSuchMethodException ignored) {
            // qsController is the tile host itself.
        }
        ContainerHost host = new ContainerHost(qs);
        int rows = 1;
        for (TileSpec tile : plan.tiles) {
            rows = Math.max(rows, tile.row + tile.rowSpan);
        }
        float density = context.getResources().getDisplayMetrics().density;
        GroupContext grid = new GroupContext(context, plan.columns, rows, Math.round((settings.tileSize > 0 ? settings.tileSize : ROW_HEIGHT_DP) * density),
                Math.round(settings.verticalMargin * density), settings.isCornerFlat() ? 0 : Math.round(settings.cornerRadius * density), settings);
        host.currentState = grid;
        // A grid that fails to build gives back the tiles it took.
        try {
            ControlUtils.collectTiles(plan.tiles, host.tiles, cached, host.acquired, new PatternFilter(settings, 0), new TileSupplier(0, owner), new TileFactoryFunction(1, owner));
            for (TileSpec tile : plan.tiles) {
                boolean fiveG = "control:5g".equals(tile.key);
                if (!ColorRef.isPlaced(tile) || tile.expanded || !fiveG && !host.tiles.keySet().containsAll(tile.specs())) {
                    continue;
                }
                View content;
                if (fiveG) {
                    content = new FiveGButton(context);
                } else if (tile.type == 4) {
                    content = new TileGridView(context, tile, settings.cornerRadius, new TileFunction(host, grid, host.holders, 1));
                } else if (tile.type == 2) {
                    LinearLayout pair = new LinearLayout(context);
                    pair.setOrientation(tile.width == 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    for (String spec : tile.specs()) {
                        pair.addView(host.createTileView(grid, host.holders, spec), new LinearLayout.LayoutParams(tile.width == 2 ? -1 : 0, tile.width == 2 ? 0 : -1, 1.0f));
                    }
                    content = pair;
                } else {
                    content = host.createTileView(grid, host.holders, tile.spec);
                }
                ViewDrawableHolder slot = new ViewDrawableHolder(content, tile, 0, null);
                grid.slots.add(slot);
                ((ViewGroup) ((TileViewBinding) new AppEntryFactory(1, grid, slot).apply(null)).container).addView(content);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            ControlUtils.releaseTiles(host.acquired);
            throw e;
        }
        return host;
    }

    /**
     * Before distributor hands its content on: a runtime grid of owner built from an earlier config
     * is built again (or only released when the config has none), and the grid's own list item
     * (QSRecord) takes the native QS lists' place in the content. The first placement keeps a copy
     * of the native content, which a release puts back.
     */
    public static void placeGrid(Object owner, Object distributor) throws Exception {
        CacheEntry entry = getEntry(owner);
        BlurSettings settings = ControlCenterHooks.config.blurSettings;
        if (entry.host == null || entry.host.currentState.settings != settings) {
            applyRuntimeGrid(owner, settings, owner.getClass().getClassLoader());
        }
        ContainerHost host = entry.host;
        if (host == null) {
            return;
        }
        if (host.tracker == null) {
            Object panel = ControlUtils.getFieldValue(distributor, "panelController");
            host.tracker = ControlUtils.prepareQsListHook(new HookParams(distributor, ControlUtils.getFieldValue(panel, "style"), panel,
                    ControlUtils.getFieldValue(distributor, "adapter"), panel), owner.getClass().getClassLoader());
            host.record = host.tracker.activeRecord(host.currentState, true);
        }
        host.tracker.rebuildCardLists(host.record, Collections.emptySet());
    }

    /**
     * A new config while the panel is there: the runtime grid of distributor's QS list is placed
     * again, or released, at once, and the panel's adapter is handed the content and told, so the
     * panel shows it before the host's next notifyChanged.
     */
    public static void refreshPanel(Object distributor) throws Exception {
        Object list = ControlUtils.getFieldValue(distributor, "qsListController");
        if (list == null) {
            return;
        }
        placeGrid(list, distributor);
        ContainerHost host = getEntry(list).host;
        if (host != null) {
            host.tracker.replaceContent(new LinkedHashMap(host.tracker.targetMap), true);
        }
    }

    /** A runtime grid's own list item shows the grid in its holder's item view. */
    public static void bindRecord(Object item, Object holder) {
        Object view = ControlUtils.getFieldValue(holder, "itemView");
        synchronized (entries) {
            for (CacheEntry entry : entries.values()) {
                if (entry.host != null && entry.host.record == item && view instanceof ViewGroup) {
                    entry.host.bind((ViewGroup) view);
                }
            }
        }
    }

    /** The panel of owner is destroyed: its runtime grid is released. */
    public static void release(Object owner) throws ReflectiveOperationException {
        CacheEntry entry = getEntry(owner);
        ContainerHost host = entry.host;
        entry.host = null;
        if (host != null) {
            host.release();
        }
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
