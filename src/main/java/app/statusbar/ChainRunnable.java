package app.statusbar;

import io.github.libxposed.api.XposedInterface;

/**
 * Runs after TimerItem.updateTimerSeekbar: while the volume timer dialog is shown, its timer and
 * progress background get the volume dialog's blur.
 */
public final class ChainRunnable implements Action {
    public final XposedInterface.Chain chain;

    public ChainRunnable(XposedInterface.Chain chain) {
        this.chain = chain;
    }

    @Override
    public final void run() {
        Object timerItem = this.chain.getThisObject();
        // mNeedShowDialog is false when missing, so a host without it is left alone.
        if (SystemMenuHook.getBooleanField(timerItem, "mNeedShowDialog", false)) {
            boolean blurEnabled = SystemMenuHook.settings.options.volumeDialog;
            SystemMenuHook.applyBlur(SystemMenuHook.getViewField(timerItem, "mTimer"), blurEnabled, true);
            SystemMenuHook.applyBlur(SystemMenuHook.getViewField(timerItem, "mProgressViewBg"), blurEnabled, true);
        }
    }
}
