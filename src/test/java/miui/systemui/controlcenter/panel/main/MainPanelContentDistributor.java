package miui.systemui.controlcenter.panel.main;

import java.util.LinkedHashMap;
import java.util.List;

/** Test fake of the control-center panel's content distributor (a host class): each list controller's items. */
public class MainPanelContentDistributor {
    public final Object qsListController;
    public final LinkedHashMap<Object, List<Object>> contentMap = new LinkedHashMap<>();

    public MainPanelContentDistributor(Object qsListController, List<Object> items) {
        this.qsListController = qsListController;
        contentMap.put(qsListController, items);
    }

    public void notifyChanged() {
    }
}
