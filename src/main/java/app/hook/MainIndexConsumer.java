/*
 * Receives an integer choice from the main activity's controls and routes it by kind. Kind 0
 * selects a tab, and kind 1 picks a restart target and restarts the activity when it is idle. Any
 * other kind treats the integer as a main-menu entry: show the main page, clear the current page,
 * confirm a restore, or open the preset menu. Every action works on the one MainActivity given at
 * construction.
 */
package app.hook;

import android.content.Context;
import android.widget.Toast;

import app.statusbar.model.PageEntry;
import app.statusbar.store.PageStore;
import app.statusbar.work.LauncherTask;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.Collections;
import java.util.function.IntConsumer;

public final class MainIndexConsumer implements IntConsumer {
    public final int kind;
    public final MainActivity activity;

    public MainIndexConsumer(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void accept(int i) {
        switch (this.kind) {
            case 0: {
                int[] idTable = MainActivity.idTable;
                this.activity.selectTab(i);
                return;
            }
            case 1:
                // Restart indices outside the bounds of the entries array are ignored without
                // feedback.
                if (i >= 0 && i < ActionUtils.entries.clone().length) {
                    MainActivity mainActivity = this.activity;
                    // If the activity is not ready, is already restarting, is closing, or has a
                    // dialog or task pending, it posts a launcher task and shows a busy toast
                    // instead of restarting.
                    if (!mainActivity.isReady || mainActivity.isRestarting || mainActivity.isDestroyed() || mainActivity.isFinishing() || mainActivity.pendingDialog != null || mainActivity.pendingTask != null) {
                        mainActivity.handler.post(new LauncherTask(mainActivity, 1));
                        Toast.makeText(mainActivity, R.string.restart_busy, 0).show();
                        return;
                    }
                    // The index is stored on the activity before restart() is called, and the
                    // spinner is disabled so no second choice can be made in the meantime.
                    mainActivity.pendingRestartIndex = i;
                    SpinnerRow spinnerRow = mainActivity.restartSpinner;
                    if (spinnerRow != null) {
                        spinnerRow.setEnabled(false);
                    }
                    mainActivity.restart();
                    return;
                }
                return;
            default: {
                int[] idTable = MainActivity.idTable;
                // Menu entries 0 to 3 are handled; any other value does nothing.
                if (i == 0) {
                    this.activity.showMainPage();
                    return;
                }
                if (i == 1) {
                    PageController pageController = this.activity.pageController;
                    PageStore pageStore = this.activity.getPageStore();
                    PageEntry entry = pageStore.getEntry(((AppConfig) pageController.config).pageId);
                    // Clears the page by replacing its entry with an empty item list under the
                    // same key. The toast is shown when the page is already empty or when applying
                    // the new store fails.
                    if (entry.items.isEmpty() || !pageController.apply(pageStore.withEntry(((AppConfig) pageController.config).pageId, new PageEntry(entry.key, Collections.EMPTY_LIST)), this.activity)) {
                        Toast.makeText(this.activity, this.activity.getString(R.string.ui_main_36b147975c), 0).show();
                    }
                    return;
                } else if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    // The preset menu is built once on first use and reused afterwards.
                    if (this.activity.presetMenu == null) {
                        this.activity.presetMenu = new CacheHolder(this.activity, new ActivityHolder(this.activity, 1), new SettingToggle(this.activity, 9));
                    }
                    CacheHolder cacheHolder = this.activity.presetMenu;
                    Context context = cacheHolder.context;
                    // Nothing is shown when the holder says it cannot show; otherwise the dialog
                    // it opens is kept on the holder.
                    if (cacheHolder.canShow()) {
                        SettingToggle settingToggle = cacheHolder.host;
                        String string = context.getString(R.string.preset_title);
                        String[] options = new String[]{context.getString(R.string.preset_save_current), context.getString(R.string.preset_manage)};
                        IndexedIntConsumer listener = new IndexedIntConsumer(2, cacheHolder);
                        cacheHolder.dialog = settingToggle.owner.showOptions(string, options, null, listener);
                        return;
                    }
                    return;
                } else {
                    // Entry 2 opens a restore confirmation, and the action runs only after the
                    // user confirms.
                    this.activity.getBackupDialogs().showConfirm(this.activity.getString(R.string.ui_main_f0b955a680), this.activity.getString(R.string.ui_main_fa89314af4), this.activity.getString(R.string.backup_restore), new ActivityAction(this.activity, 1));
                    return;
                }
            }
        }
    }
}
