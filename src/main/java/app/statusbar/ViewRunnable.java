/*
 * A Runnable holding a view, a text and an int kind. run passes the view and the text to
 * ControlCenterHooks.applyText, and kind 0 and every other value make that same call.
 */
package app.statusbar;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final String text;

    public ViewRunnable(View view, String text, int kind) {
        this.kind = kind;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ControlCenterHooks.applyText(view, text);
                return;
            default:
                ControlCenterHooks.applyText(view, text);
                return;
        }
    }
}
