/*
 * A Consumer whose action is picked by kind: target and payload are bound at construction, and arg
 * comes with each callback. Kind 0 hands an editor save to a background executor, and kind 1 adds
 * a resolved page to the current category. Kind 2 and the default handle save results for the
 * whole editor state and for blur parameters: they record the saved version and fold the outcome
 * into the undo history. Kind 3 forwards switch changes unless events are suppressed.
 */
package app.hook;

import android.net.Uri;
import android.widget.Toast;

import app.statusbar.BackgroundTask;
import app.statusbar.work.LauncherTask;

import com.xtjm.fusionstatusbar.MainActivity;

import app.pages.PageStore;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class SettingsConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public final Object payload;

    public SettingsConsumer(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.kind) {
            case 0:
                {
                    EditorSaver editorSaver = (EditorSaver) this.target;
                    Uri uri = (Uri) this.payload;
                    EditorState editorState = (EditorState) arg;
                    // The write is queued on EditorSaver.EXECUTOR instead of running in this
                    // callback.
                    EditorSaver.EXECUTOR.execute(new BackgroundTask(editorSaver, uri, editorState, 2));
                    return;
                }
            case 1:
                {
                    MainActivity owner = (MainActivity) this.target;
                    String id = (String) this.payload;
                    ListingContext ctx = (ListingContext) arg;
                    int[] drawables = MainActivity.DRAWABLE_IDS;
                    PageEntry page = owner.findPage(id);
                    // Only visible pages of type 4 are added; anything else returns without
                    // change.
                    if (page != null && !page.hidden && page.type == 4) {
                        PageStore pageStore = owner.getPageStore();
                        // For each package of the resolved page, scans the other entries in the
                        // current category. An entry matching that package that is hidden or not
                        // type 1 abandons the whole add, while visible type 1 matches do not.
                        for (String pkg : (List<String>) page.resolve(ctx).packages()) {
                            Iterator it = pageStore.layoutFor(owner.currentCategory()).entries.iterator();
                            while (it.hasNext()) {
                                PageEntry other = (PageEntry) it.next();
                                if (other.id.equals(id) || !other.matches(pkg)) {
                                    continue;
                                }
                                // Another visible page already claims this package
                                if (other.hidden || other.type != 1) {
                                    return;
                                }
                            }
                        }
                        PageStore newStore = pageStore.withPage(owner.currentCategory(), page.resolve(ctx));
                        // The new store is applied only if nothing overflows; otherwise a toast is
                        // shown and the old store stays.
                        if (newStore.layoutFor(owner.currentCategory()).overflow().isEmpty()) {
                            owner.applyPages(newStore, null);
                        } else {
                            android.widget.Toast.makeText(owner, owner.getString(io.github.yudigaga.fusionstatusbar.R.string.ui_control_page_space_error), android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            case 2:
                {
                    MainActivity owner = (MainActivity) this.target;
                    EditorState editorState = (EditorState) this.payload;
                    SaveResult result = (SaveResult) arg;
                    // Cleared first, whatever the outcome.
                    owner.savePending = false;
                    boolean pendingOk = result.success;
                    EditorState persisted = result.state;
                    if (!pendingOk) {
                        // On failure, the selection and pending edits are dropped, and the editor
                        // is rebuilt. refreshAfterSave stays set, because refreshState below runs
                        // only on success.
                        owner.refreshAfterSave = true;
                        owner.selectedIndex = -1;
                        owner.pendingBlurParams = null;
                        owner.baselineBlurParams = null;
                        owner.activeEdit = null;
                        owner.uiHandler.post(new LauncherTask(owner, 1));
                        owner.refreshEditor();
                        android.widget.Toast.makeText(owner, io.github.yudigaga.fusionstatusbar.R.string.editor_save_failed, android.widget.Toast.LENGTH_LONG).show();
                    } else if (owner.editorState == editorState) {
                        owner.editorState = persisted;
                        long version = result.version;
                        owner.savedVersion = version;
                        owner.versionTracker.update(version);
                        owner.updateSaveIndicator();
                    }
                    if (pendingOk) {
                        BlurParams before = owner.pendingBlurParams;
                        // History is updated only when blur edits were pending, and the baseline
                        // copy, if any, is used as the "before" value.
                        if (before != null) {
                            StateHolder stateHolder = owner.historyHolder;
                            BlurParams savedBefore = owner.baselineBlurParams;
                            if (savedBefore != null) {
                                before = savedBefore;
                            }
                            BlurParams after = persisted.blurParams;
                            EditHistory history = (EditHistory) stateHolder.history;
                            // Pending edits are committed before the baseline is compared: e.g. if
                            // the baseline equals before, it becomes the saved params and both
                            // stacks are emptied; otherwise only saved changes.
                            history.commitPending();
                            // Saving from the baseline makes the saved params the new baseline
                            boolean atBaseline = EditHistory.same(history.baseline, before);
                            history.saved = after;
                            if (atBaseline) {
                                history.baseline = after;
                                history.undoStack.clear();
                                history.redoStack.clear();
                            }
                            owner.pendingBlurParams = null;
                            owner.baselineBlurParams = null;
                            owner.updateUndoState();
                        }
                    }
                    if (pendingOk && owner.refreshAfterSave) {
                        owner.refreshState();
                    }
                    // Runs on every path, after all state updates.
                    owner.onSaveFinished();
                    return;
                }
            case 3:
                {
                    MainActivity owner = (MainActivity) this.target;
                    BooleanListener listener = (BooleanListener) this.payload;
                    Boolean checked = (Boolean) arg;
                    int[] drawables = MainActivity.DRAWABLE_IDS;
                    boolean boolChecked = checked;
                    // Changes made by code while suppressSwitchEvents is set are dropped, so only
                    // user changes reach the listener.
                    if (!owner.suppressSwitchEvents) {
                        listener.onChanged(boolChecked);
                    }
                    return;
                }
            default:
                {
                    MainActivity owner = (MainActivity) this.target;
                    BlurParams before = (BlurParams) this.payload;
                    SaveResult result = (SaveResult) arg;
                    // The blur-save tracking is cleared before the result is examined, so a new
                    // save can start.
                    owner.blurSaveTarget = null;
                    owner.blurSaveSource = null;
                    owner.blurSavePending = false;
                    owner.savePending = false;
                    boolean pendingOk = result.success;
                    long version = result.version;
                    EditorState persisted = result.state;
                    owner.blurSaveFailed = !pendingOk;
                    if (pendingOk) {
                        // Only the blur parameters and version are merged into the current state,
                        // so other edits made during the save are kept.
                        owner.editorState = owner.editorState.withBlurParams(persisted.blurParams).withVersion(version);
                        owner.savedVersion = version;
                        owner.versionTracker.update(version);
                        StateHolder stateHolder = owner.historyHolder;
                        BlurParams after = persisted.blurParams;
                        EditHistory history = (EditHistory) stateHolder.history;
                        history.commitPending();
                        // Saving from the baseline makes the saved params the new baseline
                        boolean atBaseline = EditHistory.same(history.baseline, before);
                        history.saved = after;
                        if (atBaseline) {
                            history.baseline = after;
                            history.undoStack.clear();
                            history.redoStack.clear();
                        }
                        android.widget.Toast.makeText(owner, io.github.yudigaga.fusionstatusbar.R.string.editor_saved_waiting, android.widget.Toast.LENGTH_SHORT).show();
                    } else {
                        owner.selectedIndex = -1;
                        owner.pendingBlurParams = null;
                        owner.baselineBlurParams = null;
                        owner.activeEdit = null;
                        owner.uiHandler.post(new LauncherTask(owner, 1));
                        owner.refreshEditor();
                        android.widget.Toast.makeText(owner, io.github.yudigaga.fusionstatusbar.R.string.editor_save_failed, android.widget.Toast.LENGTH_LONG).show();
                    }
                    owner.updateUndoState();
                    owner.updateSaveIndicator();
                    // Unlike kind 2, this refresh runs after a failure too.
                    if (owner.refreshAfterSave) {
                        owner.refreshState();
                    }
                    owner.onSaveFinished();
                    return;
                }
        }
    }
}
