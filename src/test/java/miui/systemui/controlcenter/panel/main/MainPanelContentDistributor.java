package miui.systemui.controlcenter.panel.main;

import miui.systemui.controlcenter.panel.main.recyclerview.MainPanelAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/** Test fake of the control-center panel's content distributor (a host class): each list controller's items, and the adapter that shows them. */
public class MainPanelContentDistributor {
    public final Object qsListController;
    public final LinkedHashMap<Object, List<Object>> contentMap = new LinkedHashMap<>();
    public final MainPanelAdapter adapter = new MainPanelAdapter();

    public MainPanelContentDistributor(Object qsListController, List<Object> items) {
        this.qsListController = qsListController;
        contentMap.put(qsListController, items);
    }

    public void notifyChanged() {
    }
}
