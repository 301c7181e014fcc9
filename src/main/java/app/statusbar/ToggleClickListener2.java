/*
 * Click handler with two behaviours chosen by kind: kind 0 toggles NR (5G) in the allowed network
 * types behind a FiveGButton, and any other kind dismisses a dialog when an optional condition
 * allows it. first and second carry the objects for that kind and are cast on each click.
 */
package app.statusbar;

import android.app.Dialog;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.function.BooleanSupplier;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FiveGButton button = (FiveGButton) first;
                TaskHost owner = (TaskHost) second;
                // Nothing happens while the button is disabled or its state's first flag is false.
                if (button.disabled || !button.state.first) {
                    break;
                }
                TaskHost inner = (TaskHost) owner.state;
                BoolPair s = TaskHost.readNrState(inner);
                // A change is tried only when readNrState's first flag is true; s.second decides
                // whether the NR bit is cleared or set.
                if (s.first) {
                    try {
                        TelephonyManager tm = (TelephonyManager) inner.state;
                        long supported = tm.getSupportedRadioAccessFamily();
                        long allowed = tm.getAllowedNetworkTypesForReason(0);
                        // bit 19 is the NR (5G) network type
                        long target = s.second ? allowed & ~(1L << 19) : allowed | (1L << 19);
                        // Clearing NR from a mask that held only NR leaves 0, so the supported
                        // families minus NR are used instead; e.g. allowed 1<<19 with NR on
                        // becomes supported & ~(1<<19).
                        if (target == 0) {
                            target = supported & ~(1L << 19);
                        }
                        // If even that is 0 nothing is written and the button shows both flags
                        // false.
                        if (target == 0) {
                            s = new BoolPair(false, false);
                        } else {
                            tm.setAllowedNetworkTypesForReason(0, target);
                            // Re-reads the state so the button shows what the telephony manager
                            // now reports.
                            s = TaskHost.readNrState(inner);
                        }
                    } catch (RuntimeException e) {
                        s = new BoolPair(false, false);
                    }
                }
                button.state = s;
                button.refreshState();
                break;
            }
            default: {
                BooleanSupplier condition = (BooleanSupplier) first;
                Dialog dialog = (Dialog) second;
                // A null condition always dismisses; otherwise the dialog stays open while the
                // condition returns false.
                if (condition == null || condition.getAsBoolean()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }

    public ToggleClickListener2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
