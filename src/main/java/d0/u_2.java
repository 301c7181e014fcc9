package d0;

import app.lists.ListSource;
import app.statusbar.AppListViewModel;
import app.statusbar.ListIndexFunction;
import app.statusbar.ListItemGetter;
import app.statusbar.PanelSection;
import app.statusbar.RowContentLambda;

import java.util.ArrayList;

/**
 * Content of a lazy column; kind 3 lists the desktop screen's apps: one row per app, keyed by
 * package name, drawn by the app-row renderer for the screen.
 */
public final class u_2 implements w4.c_2 {
    public final ArrayList items;
    public final PanelSection screen;
    public final AppListViewModel viewModel;
    public final int kind;

    public u_2(ArrayList items, PanelSection screen, AppListViewModel viewModel, int kind) {
        this.items = items;
        this.screen = screen;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object h(Object arg) {
        t.f_2 scope = (t.f_2) arg;
        x4.i_2.e(scope, "$this$LazyColumn");
        ArrayList list = this.items;
        int size = list.size();
        ListIndexFunction keys = new ListIndexFunction(new ListSource(15), list, 0);
        ListItemGetter contentTypes = new ListItemGetter(0, list);
        RowContentLambda renderer = new RowContentLambda(list, this.screen, this.viewModel, 0);
        scope.b(size, keys, contentTypes, new t0.f_2(-1373758662, true, renderer));
        return l4.m_2.a;
    }
}
