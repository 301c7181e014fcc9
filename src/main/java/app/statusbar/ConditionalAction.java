/*
 * A deferred action that, when a() is invoked, either submits the stored section to the view model
 * or navigates back, depending on a flag fixed at construction.
 */
package app.statusbar;

public final class ConditionalAction implements w4.a_2 {
    public final boolean enabled;
    public final AppListViewModel controller;
    public final PanelSection request;

    public ConditionalAction(boolean enabled, AppListViewModel appListViewModel, PanelSection appFilterMode) {
        this.enabled = enabled;
        this.controller = appListViewModel;
        this.request = appFilterMode;
    }

    @Override
    public final Object a() {
        boolean enabled = this.enabled;
        AppListViewModel appListViewModel = this.controller;
        // True submits the request and false calls onBack; both paths then return the same
        // constant.
        if (enabled) {
            appListViewModel.submit(this.request);
        } else {
            appListViewModel.onBack();
        }
        return l4.m_2.a;
    }
}
