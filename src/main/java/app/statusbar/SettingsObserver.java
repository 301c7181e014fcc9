package app.statusbar;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Content observer whose reaction is picked by kind. Kind 1 (launcher, target a Context) answers a
 * change of the app's desktop request by asking the app for its config again; kind 3 (SystemUI,
 * target a StatusBarTask) runs the task and captures the control-center panel for the preview.
 */
public final class SettingsObserver extends ContentObserver {
    public final Object target;
    public final int kind;

    public SettingsObserver(Handler handler, Object target, int kind) {
        super(handler);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 1:
                ConfigBroadcasts.requestConfig((Context) this.target);
                return;
            default:
                StatusBarTask task = (StatusBarTask) this.target;
                task.run();
                ControlCenterHooks.previewCapturer.refresh(task.owner.context);
                return;
        }
    }
}
