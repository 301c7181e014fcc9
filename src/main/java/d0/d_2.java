package d0;

import android.widget.RadioButton;

import app.settings.ui.SettingsControls;
import app.statusbar.AppListViewModel;
import app.statusbar.DialogHolder;
import app.statusbar.PanelSection;

/**
 * One class for several click and dismiss actions; kind picks the body.
 * 6: the desktop sheet's cancel button: a threshold screen returns to the editor, any other
 * screen closes the sheet.
 * 7: a mirrored radio button was chosen: the real button is clicked (so its group checks it and
 * tells its listener) and the mirror is told to draw again.
 * 8: a dialog's confirm button: its callback decides, and unless it answers false the dialog is
 * dismissed.
 * 14: launches the sheet's settle step (a suspend function) in the given scope.
 */
public final class d_2 implements w4.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 6: {
                PanelSection screen = (PanelSection) this.first;
                AppListViewModel viewModel = (AppListViewModel) this.second;
                if (AppListViewModel.THRESHOLD_KEYS.contains(screen)) {
                    viewModel.showScreen(PanelSection.EDITOR);
                } else {
                    viewModel.dismiss();
                }
                return l4.m_2.a;
            }
            case 7: {
                SettingsControls mirror = (SettingsControls) this.first;
                ((RadioButton) this.second).performClick();
                l0.h1_2 version = (l0.h1_2) mirror.state;
                version.h(version.g() + 1);
                return l4.m_2.a;
            }
            case 8: {
                DialogHolder holder = (DialogHolder) this.second;
                w4.a_2 callback = holder.onChange;
                if (callback == null || !Boolean.FALSE.equals(callback.a())) {
                    holder.getDialog().dismiss();
                }
                return l4.m_2.a;
            }
            default: {
                w4.c_2 settle = (w4.c_2) this.second;
                w4.e_2 block = (scope, continuation) -> settle.h(continuation);
                f5.y_2.q((f5.v_2) this.first, null, block, 3);
                return l4.m_2.a;
            }
        }
    }
}
