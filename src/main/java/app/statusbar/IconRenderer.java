/*
 * Restarts icon rendering for a session controller. Both kinds call renderIcon on the owner with
 * the stored icon, the composer from the first argument and changed flags derived from 49, so the
 * kind value does not change the outcome.
 */
package app.statusbar;

import android.graphics.drawable.Icon;

import base.ComposeUnit;
import functions.PairCallback;
import runtime.ComposeComposer;
import runtime.ComposeUpdater;

public final class IconRenderer implements PairCallback {
    public final int kind;
    public final SessionController owner;
    public final Icon icon;

    public IconRenderer(SessionController panel, Icon icon, int i, int what) {
        this.kind = what;
        this.owner = panel;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object p, Object p1) {
        int i = this.kind;
        switch (i) {
            case 0:
                ComposeComposer composer = (ComposeComposer) p;
                // The changed flags come from the constant 49, not from any flags passed in by the
                // caller.
                int $changed2 = ComposeUpdater.updateChangedFlags(49);
                this.owner.renderIcon(this.icon, composer, $changed2);
                break;
            default:
                ComposeComposer composer2 = (ComposeComposer) p;
                int $changed3 = ComposeUpdater.updateChangedFlags(49);
                this.owner.renderIcon(this.icon, composer2, $changed3);
                break;
        }
        return ComposeUnit.INSTANCE;
    }
}
