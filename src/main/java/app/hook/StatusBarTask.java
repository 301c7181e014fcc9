/*
 * Runs a deferred status-text step chosen by mode. Mode 0 writes the text to the info log under
 * FusionStatusBar. Any other mode clears StatusTextStore.updatePending and, only when the text
 * differs from currentText, stores it, refreshes the store if its settings are enabled, and
 * refreshes all status bar views.
 */
package app.hook;

import android.util.Log;

import java.util.Objects;

public final class StatusBarTask implements Runnable {
    public final int mode;
    public final String text;

    public StatusBarTask(String str, int mode) {
        this.mode = mode;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Log.i("FusionStatusBar", this.text);
                return;
            default:
                StatusTextStore.updatePending = false;
                String str = this.text;
                if (!Objects.equals(StatusTextStore.currentText, str)) {
                    StatusTextStore.currentText = str;
                    if (StatusTextStore.settings.enabled) {
                        StatusTextStore.refresh(false);
                    }
                    StatusBarViews.refreshAll();
                    return;
                }
                return;
        }
    }
}
