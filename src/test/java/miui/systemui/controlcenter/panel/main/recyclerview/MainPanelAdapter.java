package miui.systemui.controlcenter.panel.main.recyclerview;

import java.util.LinkedHashMap;
import java.util.List;

/** Test fake of the control-center panel's list adapter (a host class): the items it shows by controller, and how often it was told they changed. */
public class MainPanelAdapter {
    public final LinkedHashMap<Object, List<Object>> contentMap = new LinkedHashMap<>();
    public int changes;

    public void notifyDataSetChanged() {
        changes++;
    }
}
