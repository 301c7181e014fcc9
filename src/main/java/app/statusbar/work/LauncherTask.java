/*
 * Runs one of the activity's actions, chosen by kind: back, locale selector refresh, restarting
 * the home launcher, applying pending state, reloading the preview or refreshing status. Kind 2
 * starts a named thread that runs kind 4, and kind 4 runs shell commands and reports success to
 * the UI thread through ActionRunnable mode 1. Kinds outside 0 to 6 call updateControls.
 */
package app.statusbar.work;

import com.xtjm.fusionstatusbar.MainActivity;

import app.statusbar.ActionRunnable;
import app.statusbar.ControlUtils;
import app.statusbar.OptionSelectorView;

public final class LauncherTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public LauncherTask(MainActivity mainActivity, int v) {
        this.kind = v;
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
            case 1: {
                int[] ids = MainActivity.IDS;
                // Does nothing once the activity is destroyed or has no locale selector. Otherwise
                // it re-enables the selector and selects the current app locale's index.
                if (this.activity.isDestroyed()) return;
                OptionSelectorView selectionSet = this.activity.localeSelector;
                if (selectionSet == null) return;
                selectionSet.setEnabled(true);
                this.activity.localeSelector.setSelectedIndex(ControlUtils.getAppLocaleIndex(this.activity));
                return;
            }
            case 2: {
                int[] ids = MainActivity.IDS;
                // The restart runs on a separate named thread, so the shell commands do not block
                // the caller.
                new Thread(new LauncherTask(this.activity, 4), "fusion-restart-desktop").start();
                return;
            }
            case 3: {
                int[] ids = MainActivity.IDS;
                this.activity.applyPendingState();
                return;
            }
            case 4: {
                // restart the MIUI launcher: kill it (or force-stop it) and start it again
                boolean restarted = MainActivity.runRootCommand("killall -9 com.miui.home") || MainActivity.runRootCommand("am force-stop com.miui.home");
                // Start is tried only if one of the stop commands succeeded. For example, if
                // killall fails but force-stop and start succeed, restarted is true.
                restarted = restarted && MainActivity.runRootCommand("am start -a android.intent.action.MAIN -c android.intent.category.HOME -p com.miui.home");
                // The result goes to the UI thread for ActionRunnable mode 1.
                this.activity.runOnUiThread(new ActionRunnable(this.activity, restarted, 1));
                return;
            }
            case 5: {
                int[] ids = MainActivity.IDS;
                this.activity.reloadPreview();
                return;
            }
            case 6: {
                int[] ids = MainActivity.IDS;
                this.activity.refreshStatus();
                return;
            }
        }
        // Reached only for kinds 0 to 6 being absent, since every listed case returns.
        this.activity.updateControls();
    }
}
