package app.statusbar;

/**
 * position is a color value for kind 0 and a gesture index otherwise.
 */
public final class EditorAction2 implements w4.a_2 {
    public final AppListViewModel viewModel;
    public final int position;
    public final int kind;

    public EditorAction2(AppListViewModel dc, int i, int i2) {
        this.kind = i2;
        this.viewModel = dc;
        this.position = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Show the formatted color in the hex field and clear the error flag
                String hex = AppListViewModel.formatColor(this.position);
                AppListViewModel dc = this.viewModel;
                dc.colorHexInput.setValue(hex);
                dc.colorInvalid.setValue(Boolean.FALSE);
                break;
            default:
                // gesture editor: select the gesture, reset the draft from saved config, show editor screen
                int i = this.position;
                AppListViewModel dc2 = this.viewModel;
                dc2.selectedGesture.h(i);
                // The gesture is selected first. Any earlier draft is then replaced by the saved
                // config, dropping unsaved edits.
                dc2.setDraft(dc2.getSavedConfig());
                dc2.showScreen(PanelSection.EDITOR);
                break;
        }
        // Both kinds return the same l4.m_2.a value.
        return l4.m_2.a;
    }
}
