package miui.systemui.controlcenter.panel.main.recyclerview;

/** Test fake of an item of the control-center panel's list (a host interface). */
public interface MainPanelListItem {
    /** The adapter binds the item into holder, a view holder of controller. */
    default void onBindViewHolder(Object holder, Object controller) {
    }
}
