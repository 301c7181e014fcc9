package app.statusbar;

import android.widget.Button;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * UI-thread end of the SystemUI restart (RestartSystemUiTask2): gives the button back and tells
 * the user when neither root command worked. A finishing or destroyed activity is left alone.
 */
public final class RestartSystemUiTask implements Runnable {
    public final MainActivity activity;
    public final Button button;
    public final boolean killed;

    public RestartSystemUiTask(MainActivity activity, Button button, boolean killed) {
        this.activity = activity;
        this.button = button;
        this.killed = killed;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        button.setEnabled(true);
        button.setText(R.string.restart_systemui);
        if (!killed) {
            Toast.makeText(activity, R.string.restart_systemui_failed, Toast.LENGTH_LONG).show();
        }
    }
}
