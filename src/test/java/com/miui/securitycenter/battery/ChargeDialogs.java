// Test stand-in for the security center's charge dialog helper (not on this machine): a dialog and its positive button's handler.
package com.miui.securitycenter.battery;

import android.content.Context;
import android.content.DialogInterface;

/** showChargeDialog counts the dialogs shown; the positive button's handler counts the answers. */
public class ChargeDialogs {
    public static int shown;
    public static int accepted;

    public static void showChargeDialog(Context context) {
        shown++;
    }

    private static void lambda$showChargeDialog$0(Context context, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            accepted++;
        }
    }
}
