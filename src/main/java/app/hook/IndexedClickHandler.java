/*
 * Routes an int index, typically a clicked position or an inset value, to one of several actions
 * picked by kind, casting target and arg to the types that action needs. Kind 0 rebuilds a page at
 * a new index through a mapper, and kind 1 adds a clicked item to a group layout. Kind 2 opens a
 * four-option preset menu whose own handler is a new kind 3 instance, so the chosen position then
 * picks load, rename, copy or delete. Kind 4 applies a bottom inset, kind 5 forwards a value
 * unless the UI is updating, and any other kind records the index and forwards it.
 */
package app.hook;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayDeque;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Index callback whose action is selected by {@code kind}; {@code target} and {@code arg} are its captured values.
 */
public final class IndexedClickHandler implements IntConsumer {
    /** Selects the action performed by {@link #accept(int)}. */
    public final int kind; public final Object target, arg;
    /**
     * Nothing checks that kind agrees with target and arg; accept casts them per case, so a
     * mismatched pair fails with ClassCastException only when an index arrives.
     */
    public IndexedClickHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
    @Override
    public final void accept(int index) {
        switch (kind) {
            case 0 -> {
                final StateListener t = (StateListener) target;
                // Copies the listener's page with the same entries but the given index, passes
                // that copy through the mapper in arg, and hands the resulting PageItem to the
                // listener.
                t.update((PageItem) ((PageMapper) arg).apply(t.page.copyWith(t.page.entries, index)));
            }
            case 1 -> {
                final StatusBarPrefs t = (StatusBarPrefs) target;
                final List<String> clicked = (List<String>) arg;
                final PageItem page = (PageItem) t.pageRef.get();
                // Ignores the click when there is no page, the page is locked, or the clicked item
                // is no longer among the available items.
                if (page == null || page.locked || !((List) t.availableItems.get()).contains(clicked.get(index))) return;
                try {
                    // When the group has no room, add throws IllegalArgumentException, so
                    // setLayout is skipped, the layout stays unchanged and a short toast is shown
                    // instead.
                    t.setLayout(page.groupLayout.add(clicked.get(index)));
                } catch (IllegalArgumentException validation) {
                    Toast.makeText(t.getContext(), t.string(R.string.ui_control_group_no_space), Toast.LENGTH_SHORT).show();
                }
            }
            case 2 -> {
                final CacheHolder t = (CacheHolder) target;
                final ProfileEntry preset = ((List<ProfileEntry>) arg).get(index);
                final Context context = t.context;
                if (!t.isActive()) return;
                // The option order load, rename, copy, delete becomes the index seen by case 3, so
                // reordering this array changes which action each row runs.
                t.dialog = t.host.activity.showListDialog(preset.name, new String[]{
                        context.getString(R.string.preset_load),
                        context.getString(R.string.preset_rename),
                        context.getString(R.string.preset_copy),
                        context.getString(R.string.preset_delete)
                }, null, new IndexedClickHandler(3, t, preset));
                return;
            }
            case 3 -> {
                final CacheHolder t = (CacheHolder) target;
                final ProfileEntry targetItem = (ProfileEntry) arg;
                final String name = targetItem.name;
                final ActivityStateChecker t1 = t.stateChecker;
                final Context context = t.context;
                // Positions 0, 1 and 2 are load, rename and copy; index 3 and any larger value
                // fall through to delete.
                switch (index) {
                    case 0 -> {
                        // Loading is refused with a busy message while the state checker reports
                        // not ready.
                        if (!t1.isReady()) {
                            t.showMessage(R.string.backup_busy);
                            return;
                        }
                        final BlurParams settings = targetItem.params;
                        final boolean wallpaperAsBackground = targetItem.wallpaperAsBackground;
                        final MainActivity activity = t1.activity;
                        if (t1.isReady()) {
                            final EditSession session = activity.editSession;
                            if (session != null) {
                                // Ends any open edit session before the history below is changed.
                                session.finish();
                            }
                            final EditHistory history = (EditHistory) activity.editorState.history;
                            final ArrayDeque undoStack = history.undoStack;
                            // A history entry is recorded only when the preset differs in params
                            // or wallpaper flag; loading an identical preset, or one with null
                            // params, leaves undo and redo untouched.
                            if (settings != null && (!EditHistory.sameParams(history.params, settings)
                                    || history.wallpaperAsBackground != wallpaperAsBackground)) {
                                undoStack.push(history.snapshot());
                                // Keep at most 24 undo steps.
                                while (undoStack.size() > 24) {
                                    // push adds at the front, so removeLast drops the oldest
                                    // snapshot; a 25th push trims the stack back to 24.
                                    undoStack.removeLast();
                                }
                                // A new change invalidates everything that could have been redone.
                                history.redoStack.clear();
                                history.params = settings;
                                history.wallpaperAsBackground = wallpaperAsBackground;
                                history.name = "";
                                history.notifyChanged();
                            }
                            // The loaded state counts as saved, then the preview and controls are
                            // redrawn from it.
                            activity.unsavedChanges = false;
                            activity.refreshPreview();
                            activity.updateControls();
                        }
                        t.showMessage(R.string.preset_loaded);
                        return;
                    }
                    // Rename starts with the current name filled in and copy starts empty; the
                    // save consumer is told which one by its third argument, 0 or 1.
                    case 1 -> t.promptName(R.string.preset_rename, name, new PresetSaveConsumer(t, targetItem, 0));
                    case 2 -> t.promptName(R.string.preset_copy, "", new PresetSaveConsumer(t, targetItem, 1));
                    default -> {
                        final DialogManager t2 = t.dialogManager;
                        // Uses the dialog manager when one exists, otherwise builds a plain
                        // AlertDialog; either way the dialog is kept in t.dialog.
                        if (t2 != null) {
                            t.dialog = t2.confirm(
                                    context.getString(R.string.preset_delete),
                                    context.getString(R.string.preset_delete_confirmation, name),
                                    context.getString(R.string.preset_delete),
                                    new IndexedAction(1, t, targetItem)
                            );
                        } else {
                            t.dialog = new AlertDialog.Builder(context)
                                    .setTitle(R.string.preset_delete)
                                    .setMessage(context.getString(R.string.preset_delete_confirmation, name))
                                    .setNegativeButton(R.string.backup_cancel, null)
                                    .setPositiveButton(R.string.preset_delete, new IndexedDialogListener(t, targetItem, 1))
                                    .create();
                            // Builder.create only builds the dialog, so it must be shown
                            // explicitly.
                            t.dialog.show();
                        }
                    }
                }
                return;
            }
            case 4 -> {
                final MainActivity t = (MainActivity) target;
                final LinearLayout t1 = (LinearLayout) arg;
                // The index is treated as pixels and 16 dp is added; if dp(16) is 48 at density 3,
                // an index of 300 gives padding 348, and the inset target receives 348 / 3 = 116.
                t1.setPadding(t1.getPaddingLeft(), t1.getPaddingTop(), t1.getPaddingRight(), index + t.dp(16));
                final KeyboardTarget keyboard = t.keyboardTarget;
                keyboard.insetTarget.setBottomInset(
                        (int) ((index + t.dp(16)) / keyboard.context.getResources().getDisplayMetrics().density));
            }
            case 5 -> {
                final MainActivity t = (MainActivity) target;
                final IntListener t1 = (IntListener) arg;
                // Values arriving while updatingUi is set are dropped rather than passed to the
                // listener.
                if (!t.updatingUi) t1.apply(index);
                return;
            }
            default -> {
                ((int[]) target)[0] = index;
                ((IntConsumer) arg).accept(index);
            }
        }
    }
}
