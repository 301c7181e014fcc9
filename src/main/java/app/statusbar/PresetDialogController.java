package app.statusbar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;
import android.widget.EditText;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The layout presets of the control-center editor menu: save the current layout under a name, and
 * manage the saved presets (load, rename, copy, delete). Preset file work runs on one background
 * thread; its results come back through the handler and are dropped once closed.
 */
public final class PresetDialogController implements AutoCloseable {
    /** One daemon thread runs the preset reads and writes in submission order. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory(4));

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MainActivity activity;
    public final ActivityGate store;
    public final SettingsToggleListener callbacks;
    /** The preset store: a JSON list in the app's files. */
    public final TaskHost contextHelper;
    public final DialogHost composeDialog;
    public Dialog dialog;
    public boolean busy;
    public boolean closed;

    public PresetDialogController(MainActivity activity, ActivityGate store, SettingsToggleListener callbacks) {
        this.activity = activity;
        this.store = store;
        this.callbacks = callbacks;
        contextHelper = new TaskHost(new AtomicFile(new File(activity.getFilesDir(), "control_center_presets_v1.json")));
        composeDialog = new DialogHost(activity);
    }

    /** False once closed or while the activity is going away. */
    public final boolean canShow() {
        return !closed && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Like canShow, and a running preset task refuses with the busy toast. */
    public final boolean canRun() {
        if (!canShow()) return false;
        if (busy) {
            showToast(R.string.backup_busy);
            return false;
        }
        return true;
    }

    public final void showToast(int resId) {
        if (!closed) Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for a preset name, prefilled with initial. The OK button is replaced after show, so a
     * blank name keeps the dialog open (NameInputClickListener); the trimmed name goes to callback.
     */
    public final void showPresetDialog(int titleRes, String initial, Consumer callback) {
        if (!canShow()) return;
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(initial);
        input.setSelection(initial.length());
        AlertDialog created = new AlertDialog.Builder(activity).setTitle(titleRes).setView(input)
                .setNegativeButton(R.string.backup_cancel, null).setPositiveButton(android.R.string.ok, null).create();
        dialog = created;
        created.show();
        created.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NameInputClickListener(this, input, created, callback));
    }

    /**
     * Runs a preset write on the executor. ColorUpdateTask type 1 reports messageRes on success,
     * or the store's refusal, back through the handler.
     */
    public final void runWithMessage(IoRunnable task, int messageRes) {
        if (!canRun()) return;
        busy = true;
        executor.execute(new ColorUpdateTask(messageRes, 1, this, task));
    }

    @Override
    public final void close() {
        // Closed first, so results still queued are dropped.
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) dialog.dismiss();
        dialog = null;
        composeDialog.close();
    }
}
