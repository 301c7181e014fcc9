package app.statusbar;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The control-center editor session: the draft settings, the settings the draft started from
 * (baseline) and the ones last applied to SystemUI (current), which layout is edited (enabled for
 * the compact one), the selected item key (name), and undo and redo stacks of ConfigEntry
 * snapshots. Runs on the main thread.
 */
public final class ControlHolder {
    public BlurSettings settings;
    public BlurSettings baseline;
    public BlurSettings current;
    public boolean enabled;
    public String name = "";
    public final ArrayDeque undoStack = new ArrayDeque();
    public final ArrayDeque redoStack = new ArrayDeque();
    /** Run by notifyChanged, e.g. to save the draft. */
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    /** Counts the changes; saved with the draft. */
    public long revision;
    /** A change was made since the last flush. */
    public boolean dirty;

    public ControlHolder(BlurSettings settings) {
        this.settings = settings;
        this.baseline = settings;
        this.current = settings;
    }

    /** Same settings: both null, or both write the same values. */
    public static boolean matches(BlurSettings first, BlurSettings second) {
        if (first == null || second == null) {
            return first == second;
        }
        try {
            return ControlUtils.serializeState(first).toString().equals(ControlUtils.serializeState(second).toString());
        } catch (JSONException e) {
            return false;
        }
    }

    public final boolean isReady() {
        return this.settings != null;
    }

    /** Unsaved edits: history to undo or redo, or a draft that differs from its baseline. */
    public final boolean hasDraft() {
        return !this.undoStack.isEmpty() || !this.redoStack.isEmpty() || !matches(this.settings, this.baseline);
    }

    /** The draft now counts from its own settings; the undo history is kept. */
    public final void rebase() {
        this.baseline = this.settings;
    }

    /** Marks the changes so far as handed over for saving. */
    public final void flush() {
        this.dirty = false;
    }

    public final ConfigEntry snapshot() {
        return new ConfigEntry(this.settings, this.name, this.enabled);
    }

    public final void notifyChanged() {
        this.revision++;
        this.dirty = true;
        for (Runnable listener : new ArrayList<>(this.listeners)) {
            listener.run();
        }
    }

    /** The draft as stored in the editor draft preferences. */
    public final String serialize() {
        try {
            JSONObject draft = new JSONObject();
            draft.put("revision", this.revision);
            draft.put("compact", this.enabled);
            draft.put("selected", this.name);
            if (this.settings != null) {
                draft.put("settings", ControlUtils.serializeState(this.settings));
            }
            if (this.baseline != null) {
                draft.put("baseline", ControlUtils.serializeState(this.baseline));
            }
            return draft.toString();
        } catch (JSONException e) {
            throw new IllegalStateException("editor_draft_encoding_failed", e);
        }
    }

    /** The session that serialize wrote, next to current, the settings last applied. */
    public static ControlHolder parse(String text, BlurSettings current) throws JSONException {
        JSONObject draft = new JSONObject(text);
        JSONObject settingsJson = draft.optJSONObject("settings");
        JSONObject baselineJson = draft.optJSONObject("baseline");
        ControlHolder holder = new ControlHolder(settingsJson == null ? null : TaskHost.settingsOf(settingsJson));
        holder.baseline = baselineJson == null ? null : TaskHost.settingsOf(baselineJson);
        holder.current = current;
        holder.revision = draft.optLong("revision");
        holder.enabled = draft.optBoolean("compact");
        holder.name = draft.optString("selected");
        return holder;
    }
}
