package app.statusbar;

import android.content.Intent;

/** An activity result that arrived before the settings page was built; it is handed on afterwards. */
public final class PendingResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PendingResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
