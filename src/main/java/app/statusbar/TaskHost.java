package app.statusbar;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.AtomicFile;

import app.cyrebex.ViewRestoreTask;
import app.layout.LayoutPlanner;

import com.xtjm.fusionstatusbar.MainActivity;

import grid.ColorRef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.UnaryOperator;

/**
 * Holder of one value (state) with the work done on it; what state is decides the role:
 * <ul>
 * <li>a ControlHolder: the control-center editor host. Settings edits go through applySettings
 * (with undo history), tile actions and operators through the layout planner of the activity;</li>
 * <li>a StatusState: the canvas overlay's host; runStep acts on the canvas's selected item;</li>
 * <li>an AtomicFile: a file store (read/write), or the preset store (loadItems/saveItems/writeEntry,
 * a JSON list, under LOCK);</li>
 * <li>a ConfigSync, a Handler, a LayoutTarget or another TaskHost: only carried.</li>
 * </ul>
 */
public final class TaskHost {
    /** Serialises the preset store's read-modify-write sequences. */
    public static final Object LOCK = new Object();
    /** At most this many layout presets are stored. */
    public static final int PRESET_LIMIT = 16;
    /** Tile actions of applyAction and runStep. */
    public static final int ACTION_REMOVE = 1, ACTION_LOCK = 2, ACTION_HIDE = 3, ACTION_PAIR_ORIENTATION = 4, ACTION_UNGROUP = 5;

    public Object state;

    public TaskHost(Object state) {
        this.state = state;
    }

    /** Kind 3: the 5G switch's host, holding a host of the telephony manager (null without one). */
    public TaskHost(int kind, Context context) {
        this.state = new TaskHost(context.getSystemService(TelephonyManager.class));
    }

    // ---- strings ----

    public static String localized(Object host, int resId) {
        return ControlUtils.formatString((Context) host, resId);
    }

    public static String resolveString(Object host, int resId) {
        return localized(host, resId);
    }

    public static String getString(Object host, int resId) {
        return localized(host, resId);
    }

    public static String text(Object host, int resId) {
        return localized(host, resId);
    }

    // ---- 5G ----

    /** (available, enabled) of 5G (NR) for the held telephony manager; (false, false) when unknown. */
    public static BoolPair readNrState(TaskHost host) {
        TelephonyManager tm = host == null ? null : (TelephonyManager) host.state;
        if (tm == null) {
            return new BoolPair(false, false);
        }
        try {
            // Bit 19 is the NR network type.
            long nr = 1L << 19;
            boolean available = (tm.getSupportedRadioAccessFamily() & nr) != 0;
            boolean enabled = (tm.getAllowedNetworkTypesForReason(0) & nr) != 0;
            return new BoolPair(available, available && enabled);
        } catch (RuntimeException e) {
            return new BoolPair(false, false);
        }
    }

    public static BoolPair readState(TaskHost host) {
        return readNrState(host);
    }

    // ---- tiles of the edited layout ----

    /** The tile with key among tiles (any Iterable of TileSpec), else in the page's edited layout. */
    public static TileSpec findTile(String key, Object tiles, Object page) {
        if (tiles instanceof Iterable) {
            for (Object tile : (Iterable) tiles) {
                if (tile instanceof TileSpec && ((TileSpec) tile).key.equals(key)) {
                    return (TileSpec) tile;
                }
            }
        }
        return page instanceof MainActivity ? ((MainActivity) page).findTile(key) : null;
    }

    public static TileSpec findGroup(String key, Object tiles, Object page) {
        return findTile(key, tiles, page);
    }

    /** The tile key on the portrait (false) or landscape (true) page, or null. */
    public static TileSpec resolvePage(String key, boolean landscape, Object page) {
        for (TileSpec tile : ((MainActivity) page).getLayoutPlanner().pageLayout(landscape).tiles) {
            if (tile.key.equals(key)) {
                return tile;
            }
        }
        return null;
    }

    /** Like resolvePage, the tile held by a host; null when there is no such tile. */
    public static TaskHost findPage(String key, boolean landscape, Object page) {
        TileSpec tile = resolvePage(key, landscape, page);
        return tile == null ? null : new TaskHost(tile);
    }

    /** Applies op to the tile key and writes it back; with undo the edit is first put on the undo stack. */
    public final void updateGroup(String key, UnaryOperator op, boolean undo, Object page) {
        MainActivity activity = (MainActivity) page;
        TileSpec tile = activity.findTile(key);
        if (tile == null || (tile.locked && !(op instanceof FlagToggleOperator))) {
            return;
        }
        if (undo) {
            activity.saveUndoState();
        }
        activity.applyLayout(activity.getLayoutPlanner().withTile(activity.isLandscapeLayout(), (TileSpec) op.apply(tile)), null);
    }

    public final void applyOperator(String key, UnaryOperator op, boolean undo, Object page) {
        updateGroup(key, op, undo, page);
    }

    /**
     * Runs one tile action: 1 removes the tile, 2 and 3 flip lock and hide, 4 flips a pair between
     * horizontal and vertical, 5 splits a pair or group into single tiles. A locked tile only
     * accepts 2 (unlock).
     */
    public final void applyAction(String key, int action, Object page) {
        MainActivity activity = (MainActivity) page;
        TileSpec tile = activity.findTile(key);
        if (tile == null || (tile.locked && action != ACTION_LOCK)) {
            return;
        }
        boolean landscape = activity.isLandscapeLayout();
        LayoutPlanner planner = activity.getLayoutPlanner();
        switch (action) {
            case ACTION_LOCK:
                updateGroup(key, new FlagToggleOperator(0), true, page);
                return;
            case ACTION_HIDE:
                updateGroup(key, new FlagToggleOperator(3), true, page);
                return;
            case ACTION_PAIR_ORIENTATION:
                if (tile.type != 2) {
                    return;
                }
                activity.saveUndoState();
                activity.applyLayout(planner.withTile(landscape, new TileSpec(tile.type, tile.spec, tile.pairSpec, tile.width == 1 ? 2 : 1, tile.column, tile.row, tile.span, tile.rowSpan, tile.height, tile.padding, tile.locked, tile.expanded, tile.order, tile.groupData)), null);
                return;
            case ACTION_REMOVE:
            case ACTION_UNGROUP: {
                if (action == ACTION_UNGROUP && tile.type != 2 && tile.type != 4) {
                    return;
                }
                activity.saveUndoState();
                ColorRef grid = planner.pageLayout(landscape);
                ArrayList<TileSpec> tiles = new ArrayList<>(grid.tiles);
                tiles.removeIf(other -> other.key.equals(tile.key));
                LayoutPlanner next = planner.withGrid(landscape, new ColorRef(grid.columns, tiles));
                if (action == ACTION_UNGROUP) {
                    // The members come back as single tiles wherever the grid has room.
                    for (String spec : tile.specs()) {
                        next = next.addTile(landscape, TileSpec.createSingle(spec, -1, -1, 1, 1));
                    }
                }
                activity.applyLayout(next, null);
                return;
            }
            default:
        }
    }

    public final void update(String key, int action, Object page) {
        applyAction(key, action, page);
    }

    public final void load(String key, int action, Object page) {
        applyAction(key, action, page);
    }

    /** Acts on the canvas's selected item (this host holds the StatusState canvas). */
    public final void runStep(int action) {
        StatusState canvas = (StatusState) this.state;
        Preset selected = canvas.preset;
        EditorLink link = canvas.editorLink;
        if (selected == null || link == null) {
            return;
        }
        ((TaskHost) link.host).applyAction(selected.entry.key, action, link.editor);
        canvas.showLayout();
    }

    /** Opens the settings page of the tile key. */
    public final void openEditor(String key, Object editor) {
        MainActivity activity = (MainActivity) editor;
        TileSpec tile = activity.findTile(key);
        if (tile == null) {
            return;
        }
        TaskHost host = activity.controlHost != null ? activity.controlHost : this;
        activity.openPage(activity.getTileLabel(key), new ViewRestoreTask(10, new GridPageBuilder(host, key, tile, activity)));
    }

    public final void openGroup(String key, MainActivity activity) {
        openEditor(key, activity);
    }

    /** Selects the tile key on the editor canvas, which then shows the overlay for it. */
    public final void selectPreset(String key, Object editor) {
        StatusState canvas = ((MainActivity) editor).statusState;
        if (canvas != null) {
            canvas.select(key);
        }
    }

    // ---- settings of the editor host ----

    /**
     * Makes settings the edited control-center settings: the previous ones go on the undo stack
     * (at most 24, redo cleared), listeners are told and the activity applies them.
     */
    public final void applySettings(Object editor, BlurSettings settings) {
        ControlHolder holder = (ControlHolder) this.state;
        if (holder.settings != null && !ControlHolder.matches(holder.settings, settings)) {
            holder.undoStack.push(holder.snapshot());
            while (holder.undoStack.size() > 24) {
                holder.undoStack.removeLast();
            }
            holder.redoStack.clear();
        }
        holder.settings = settings;
        holder.notifyChanged();
        if (editor instanceof MainActivity) {
            MainActivity activity = (MainActivity) editor;
            activity.applySettings(settings);
            activity.refreshControls();
        }
    }

    public final void commit(Object editor, BlurSettings settings) {
        applySettings(editor, settings);
    }

    public final boolean commit(BlurSettings settings) {
        applySettings(null, settings);
        return true;
    }

    public final void applyBlurSettings(Object editor, BlurSettings settings) {
        applySettings(editor, settings);
    }

    public final void apply(ActivityHost editor, BlurSettings settings) {
        applySettings(editor, settings);
    }

    /** Applies a changed layout as one undo step; false when the activity rejects it. */
    public final boolean apply(LayoutPlanner planner, MainActivity activity) {
        try {
            activity.saveUndoState();
            activity.applyLayout(planner, null);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---- runtime sync ----

    /**
     * Starts the held ConfigSync: a new request id drops a load still under way, and the stored
     * snapshot is loaded on the "fusion-config" queue and applied (ConfigApplyTask 0, then 1).
     */
    public final void start() {
        ConfigSync sync = (ConfigSync) this.state;
        synchronized (sync) {
            sync.requestId++;
        }
        sync.configStore.enqueue("load", new ConfigApplyTask(sync, 0));
    }

    // ---- files ----

    public final byte[] read() throws IOException {
        return ((AtomicFile) this.state).readFully();
    }

    /** Replaces the file's content atomically; a failed write leaves the old content. */
    public final void write(byte[] bytes) throws IOException {
        AtomicFile file = (AtomicFile) this.state;
        FileOutputStream out = file.startWrite();
        try {
            out.write(bytes);
            file.finishWrite(out);
        } catch (IOException | RuntimeException e) {
            file.failWrite(out);
            throw e;
        }
    }

    /** The stored presets; an absent store is empty. */
    public final ArrayList loadItems() throws IOException {
        ArrayList items = new ArrayList();
        byte[] bytes;
        try {
            bytes = read();
        } catch (FileNotFoundException e) {
            return items;
        }
        try {
            JSONArray list = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                items.add(new PresetItem(entry.getString("name"), entry.getString("title"), settingsOf(entry.getJSONObject("settings")), entry.optBoolean("flag")));
            }
        } catch (JSONException e) {
            throw new IOException("preset_store_corrupt", e);
        }
        return items;
    }

    /** The settings that ControlUtils.serializeState wrote as values. */
    public static BlurSettings settingsOf(JSONObject values) throws JSONException {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = values.get(key);
            if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof String) bundle.putString(key, (String) value);
        }
        return BlurSettings.fromBundle(bundle);
    }

    public final void saveItems(ArrayList items) throws IOException {
        try {
            JSONArray list = new JSONArray();
            for (Object o : items) {
                PresetItem item = (PresetItem) o;
                list.put(new JSONObject().put("name", item.name).put("title", item.title).put("flag", item.flag).put("settings", ControlUtils.serializeState(item.settings)));
            }
            write(list.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("preset_store_encoding", e);
        }
    }

    /**
     * Stores settings as a new preset titled title. A blank or over-long title, a title already in
     * use and a full store are refused with the messages the preset dialog maps to its toasts.
     */
    public final void writeEntry(BlurSettings settings, String title, boolean flag) throws IOException {
        String trimmed = title == null ? "" : title.trim();
        if (trimmed.isEmpty() || trimmed.length() > 40) {
            throw new IOException("invalid_preset_name");
        }
        ArrayList items = loadItems();
        for (Object o : items) {
            if (((PresetItem) o).title.equals(trimmed)) {
                throw new IOException("duplicate_preset_name");
            }
        }
        if (items.size() >= PRESET_LIMIT) {
            throw new IOException("preset_limit");
        }
        items.add(new PresetItem(UUID.randomUUID().toString(), trimmed, settings, flag));
        saveItems(items);
    }

    /** Index of the preset with name (its id), or -1. */
    public static int indexOf(ArrayList items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (((PresetItem) items.get(i)).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * title, trimmed, or with " (2)", " (3)" … added when another preset (not the one named
     * except) already uses it.
     */
    public static String uniqueValue(String title, ArrayList items, String except) {
        String base = title.trim();
        String candidate = base;
        for (int n = 2; ; n++) {
            boolean used = false;
            for (Object o : items) {
                PresetItem item = (PresetItem) o;
                if (!item.name.equals(except) && item.title.equals(candidate)) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return candidate;
            }
            candidate = base + " (" + n + ")";
        }
    }
}
