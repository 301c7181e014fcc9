/*
 * Handles a click on a text context-menu item, with kind choosing the body. Kind 0 runs a menu
 * item's action with the populator's text session. Every other kind launches a classification's
 * assist action: its intent if it has one, else the PendingIntent of its first action. Both bodies
 * return true, so the click always counts as handled.
 */
package app.textactions;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import app.textmenu.TextContextMenuItem;

/**
 * Click on a text context-menu item; kind picks the body.
 * 0: a plain item (first): its action runs with the populator's (second) text session.
 * 1: the text-assist item of a classification (second): its intent is started from the context
 * (first).
 */
public final class ActionItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Any kind other than 0 goes to the default body, not only kind 1.
        switch (this.kind) {
            case 0: {
                TextContextMenuItem menuItem = (TextContextMenuItem) this.first;
                menuItem.icon.h(((ActionMenuPopulator) this.second).session);
                return true;
            }
            default: {
                Context context = (Context) this.first;
                TextClassification classification = (TextClassification) this.second;
                Intent intent = classification.getIntent();
                if (intent != null) {
                    try {
                        // The flag is needed because the context need not be an Activity. A failed
                        // start is only logged.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (RuntimeException e) {
                        Log.e("TextClassification", "error starting text assist intent: " + intent, e);
                    }
                } else if (!classification.getActions().isEmpty()) {
                    PendingIntent action = classification.getActions().get(0).getActionIntent();
                    try {
                        // From API 34 the send carries options that allow the creator's background
                        // activity start.
                        if (Build.VERSION.SDK_INT >= 34) {
                            action.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle());
                        } else {
                            action.send();
                        }
                    } catch (PendingIntent.CanceledException e) {
                        // A cancelled PendingIntent is logged and otherwise ignored.
                        Log.e("TextClassification", "error sending pendingIntent: " + action, e);
                    }
                }
                return true;
            }
        }
    }
}
