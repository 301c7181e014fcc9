/*
 * Receives the index picked in a chooser and, by kind, acts on its owner: resizes a card spec,
 * adds a group member, opens a preset's action menu, loads, renames, copies or deletes a preset,
 * sets bottom padding and page spacing, forwards a value unless updates are suppressed, or records
 * the index and passes it on. target and argument are cast per kind, so a mismatched pairing
 * throws ClassCastException.
 */
package app.statusbar;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayDeque;
import java.util.function.IntConsumer;

public final class ItemSelectAction2 implements IntConsumer {
   public final int kind;
   public final Object target;
   public final Object argument;

   public ItemSelectAction2(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   public void accept(int which) {
      switch(this.kind) {
      case 0:
         CardStyleView target = (CardStyleView) this.target;
         PlacementOperator operator = (PlacementOperator) this.argument;
         TileSpec spec = target.spec;
         int height = spec.height;
         // withSize receives the current height and the picked index, and operator may transform
         // the result before applySpec.
         TileSpec updated = spec.withSize(height, which);
         target.applySpec((TileSpec) operator.apply(updated));
         break;
      case 1:
         ControlGroupView view = (ControlGroupView) this.target;
         java.util.List items = (java.util.List) this.argument;
         TileSpec state = (TileSpec) view.stateRef.get();
         // Checks again at pick time: the state must exist and be unlocked, and the picked id must
         // still be among the candidates read freshly from callbacks, not only in the captured
         // list.
         if (state != null && !state.locked && ((java.util.List) view.callbacks.get()).contains(items.get(which))) {
            try {
               GroupInfo groupData = state.groupData;
               String addedId = (String) items.get(which);
               GroupInfo updatedGroup = groupData.addMember(addedId);
               view.onStateChanged(updatedGroup);
            } catch (IllegalArgumentException e) {
               Toast.makeText(view.getContext(), view.getText(R.string.ui_control_group_no_space), 0).show();
            }
         }
         break;
      case 2:
         final PresetDialogController controller = (PresetDialogController) this.target;
         final java.util.List<PresetItem> items2 = (java.util.List<PresetItem>) this.argument;
         android.content.Context ctx = controller.activity;
         final PresetItem preset = items2.get(which);
         // Nothing opens if the controller refuses; the menu order load, rename, copy, delete is
         // the index that kind 3 receives.
         if (!controller.canRun()) return;
         String name = preset.title;
         SettingsToggleListener callbacks = controller.callbacks;
         String[] actions = new String[]{ctx.getString(R.string.preset_load),
                  ctx.getString(R.string.preset_rename), ctx.getString(R.string.preset_copy),
                  ctx.getString(R.string.preset_delete)};
         ItemSelectAction2 handler = new ItemSelectAction2(3, controller, preset);
         android.app.AlertDialog opened = callbacks.activity.showOptionsDialog(name, actions, null, handler);
         controller.dialog = opened;
         break;
      case 3:
         final PresetDialogController controller3 = (PresetDialogController) this.target;
         final PresetItem preset3 = (PresetItem) this.argument;
         final String name3 = preset3.title;
         ActivityGate store = controller3.store;
         android.content.Context ctx2 = controller3.activity;
         // Index 0 loads, 1 renames, 2 copies starting from an empty name, and any other index
         // deletes after confirmation.
         if (which != 0) {
            if (which == 1) {
               int titleRes2 = R.string.preset_rename;
               controller3.showPresetDialog(titleRes2, name3, new PresetSaveConsumer2(controller3, preset3, 0));
            } else if (which == 2) {
               int titleRes3 = R.string.preset_copy;
               controller3.showPresetDialog(titleRes3, "", new PresetSaveConsumer2(controller3, preset3, 1));
            } else {
               // The controller's dialog host is used when present, otherwise a plain AlertDialog
               // with cancel and delete; both confirm through DialogClickListener mode 1.
               DialogHost host = controller3.composeDialog;
               if (host != null) {
                  String title = ctx2.getString(R.string.preset_delete);
                  String body = ctx2.getString(R.string.preset_delete_confirmation, name3);
                  String confirm = ctx2.getString(R.string.preset_delete);
                  DialogClickListener onConfirm = new DialogClickListener(controller3, preset3, 1);
                  controller3.dialog = host.createMessageDialog(title, body, confirm, onConfirm);
               } else {
                  android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx2);
                  String title2 = ctx2.getString(R.string.preset_delete);
                  builder.setTitle(title2);
                  String body2 = ctx2.getString(R.string.preset_delete_confirmation, name3);
                  builder.setMessage(body2);
                  String cancel = ctx2.getString(R.string.backup_cancel);
                  builder.setNegativeButton(cancel, null);
                  builder.setPositiveButton(R.string.preset_delete, new DialogClickListener(controller3, preset3, 1));
                  controller3.dialog = builder.create();
                  controller3.dialog.show();
               }
            }
         } else {
            // A busy store only shows a toast and stops.
            if (!store.isReady()) {
               controller3.showToast(R.string.backup_busy);
               return;
            }
            BlurSettings snapshot = preset3.settings;
            boolean iconEnabled = preset3.flag;
            MainActivity activity = store.activity;
            if (store.isReady()) {
               StatusState t = activity.statusState;
               if (t != null) {
                  t.cancel();
               }
               ControlHolder controls = (ControlHolder) activity.controlHost.state;
               ArrayDeque undoStack = controls.undoStack;
               // A snapshot is pushed only when it is non-null and differs in settings or the
               // enabled flag, so reloading the same preset leaves undo history alone.
               if (snapshot != null && (!ControlHolder.matches(controls.settings, snapshot) || controls.enabled != iconEnabled)) {
                  undoStack.push(controls.snapshot());
                  // Undo history is capped at 24 entries by dropping the oldest from the tail, and
                  // a new change clears redo.
                  while (undoStack.size() > 24) {
                     undoStack.removeLast();
                  }
                  controls.redoStack.clear();
                  controls.settings = snapshot;
                  controls.enabled = iconEnabled;
                  controls.name = "";
                  controls.notifyChanged();
               }
               // The unsaved flag clears and both views refresh even when nothing changed.
               activity.unsavedChanges = false;
               activity.refreshEditor();
               activity.refreshPreview();
            }
            controller3.showToast(R.string.preset_loaded);
         }
         break;
      case 4:
         MainActivity activity3 = (MainActivity) this.target;
         LinearLayout root = (LinearLayout) this.argument;

         // Bottom padding becomes the picked pixels plus 16dp, and the same sum, converted back to
         // dp and truncated, goes to pageSpacing; at density 2 with which 10 that is 10+32 = 42
         // px, and 42/2 = 21 dp.
         root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), which + activity3.dp(16));
         AppListViewModel editor = activity3.configEditor;
         int px = which + activity3.dp(16);
         float density = editor.activity.getResources().getDisplayMetrics().density;
         int spDp = (int) ((float) px / density);
         editor.pageSpacing.h(spDp);
         break;
      case 5:
         MainActivity activity2 = (MainActivity) this.target;
         ValueApplier applier = (ValueApplier) this.argument;
         boolean suppressed = activity2.suppressUpdates;
         // A pick is dropped while updates are suppressed.
         if (!suppressed) {
            applier.apply(which);
         }
         break;
      default:
         int[] holder = (int[]) this.target;
         IntConsumer chain = (IntConsumer) this.argument;
         // Stores the index in the one-element array for the caller to read, then forwards it.
         holder[0] = which;
         chain.accept(which);
      }

   }
}
