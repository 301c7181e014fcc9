/*
 * Consumes a Boolean toggle result. It rebuilds the host's blur settings with the new flag while
 * keeping the current level, applies them, and then refreshes the toggle view if one has been set.
 */
package app.statusbar;

import android.view.View;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.Consumer;

public final class BooleanResultHandler implements Consumer {
    public final TaskHost host;

    public final PageGroupEditor listener;

    public final View[] views;

    public BooleanResultHandler(TaskHost taskHost, PageGroupEditor brightnessListener, View[] viewArr) {
        this.host = taskHost;
        this.listener = brightnessListener;
        this.views = viewArr;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        TaskHost taskHost = this.host;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The host's state must be a ControlHolder, or this cast throws.
        BlurSettings blurSettings = ((ControlHolder) taskHost.state).settings;
        taskHost.applyBlurSettings(this.listener, blurSettings.copyWith(blurSettings.level, booleanValue));
        // views is a one-slot holder that may still be empty; the listener must be a MainActivity
        // for the refresh cast to succeed.
        View view = this.views[0];
        if (view != null) {
            ((MainActivity) this.listener).updateToggleView(view, ((Boolean) obj).booleanValue());
        }
    }
}
