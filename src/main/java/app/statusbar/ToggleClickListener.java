package app.statusbar;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final OptionSelectorView toggle;

    public ToggleClickListener(OptionSelectorView tgVar, int i) {
        this.mode = i;
        this.toggle = tgVar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both modes flip the expanded state, and clicks on a disabled selector do nothing.
        switch (this.mode) {
            case 0:
                OptionSelectorView tgVar = this.toggle;
                if (tgVar.isEnabled()) {
                    tgVar.setExpanded(!tgVar.expanded);
                    break;
                }
                break;
            default:
                OptionSelectorView tgVar2 = this.toggle;
                if (tgVar2.isEnabled()) {
                    tgVar2.setExpanded(!tgVar2.expanded);
                    break;
                }
                break;
        }
    }
}
