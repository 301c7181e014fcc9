/*
 * Click listener that flips its SpinnerRow's toggled state, but only while the row is enabled.
 */
package app.hook;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final SpinnerRow toggle;

    public ToggleClickListener(SpinnerRow toggle, int mode) {
        this.mode = mode;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        // Both branches perform the same enabled check and toggle, so the mode value does not
        // change behaviour.
        switch (mode) {
            case 0:
                SpinnerRow toggleRow = this.toggle;
                if (toggleRow.isEnabled()) toggleRow.setToggled(!toggleRow.toggled);
                break;
            default:
                SpinnerRow toggle = this.toggle;
                if (toggle.isEnabled()) toggle.setToggled(!toggle.toggled);
                break;
        }
    }
}
