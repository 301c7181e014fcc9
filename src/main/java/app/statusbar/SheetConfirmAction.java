package app.statusbar;

/**
 * The confirm button of the desktop settings sheet. On editing screens (done) it submits the
 * screen's input; on the other screens it only closes the sheet.
 */
public final class SheetConfirmAction implements w4.a_2 {
    public final boolean done;
    public final AppListViewModel viewModel;
    public final PanelSection screen;

    public SheetConfirmAction(boolean done, AppListViewModel viewModel, PanelSection screen) {
        this.done = done;
        this.viewModel = viewModel;
        this.screen = screen;
    }

    @Override
    public final Object a() {
        if (this.done) {
            this.viewModel.submit(this.screen);
        } else {
            this.viewModel.dismiss();
        }
        return l4.m_2.a;
    }
}
