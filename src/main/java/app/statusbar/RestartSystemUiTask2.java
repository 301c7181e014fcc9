/*
 * Restarts the SystemUI process with root. Mode 0 starts a named thread that runs a mode-1 copy of
 * this task; that copy runs the commands and posts the outcome back to the UI thread.
 */
package app.statusbar;

import android.widget.Button;

import com.xtjm.fusionstatusbar.MainActivity;

public final class RestartSystemUiTask2 implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final Button button;

    public RestartSystemUiTask2(MainActivity activity, Button button, int i) {
        this.mode = i;
        this.activity = activity;
        this.button = button;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 moves the restart commands onto a worker thread
                new Thread(new RestartSystemUiTask2(this.activity, this.button, 1), "fusion-restart-systemui").start();
                return;
            default:
                MainActivity mainActivity = this.activity;
                Button button = this.button;
                // killall -9 is tried first, and force-stop runs only when it reports failure, so
                // killed is false only if both commands failed.
                boolean killed = MainActivity.runRootCommand("killall -9 com.android.systemui");
                if (!killed) {
                    killed = MainActivity.runRootCommand("am force-stop com.android.systemui");
                }
                // The button is handed to a UI-thread task because views must not be touched from
                // this worker thread.
                mainActivity.runOnUiThread(new RestartSystemUiTask(mainActivity, button, killed));
                return;
        }
    }
}
