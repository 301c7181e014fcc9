package app.statusbar;

import android.view.View;
import android.widget.Button;

import com.xtjm.fusionstatusbar.MainActivity;

/**
 * The restart-SystemUI button: disables itself and runs the root restart on a worker
 * (RestartSystemUiTask2); RestartSystemUiTask gives the button back afterwards.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Button button;

    public RestartClickListener(MainActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        if (!this.button.isEnabled()) {
            return;
        }
        this.button.setEnabled(false);
        new RestartSystemUiTask2(this.activity, this.button, 0).run();
    }
}
