/*
 * Fills an Android Menu from the current TextContextMenuData, which it pulls from stateFlow on
 * each call. Plain items get rising ids in the current group. Text-classification items go into
 * the platform text-assist group. GroupAction entries add no item and only move later items into a
 * new group number. The listeners it attaches hold either this populator or the view's context and
 * classification, so the click itself is handled by those listener objects.
 */
package app.textactions;

import android.app.RemoteAction;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import app.textmenu.ActionItem;
import app.textmenu.GroupAction;
import app.textmenu.TextContextMenuData;
import app.textmenu.TextContextMenuItem;
import app.textmenu.TextContextMenuRemoteActionItem;

import java.util.Collection;
import java.util.List;

import lang.Coroutines;

public final class ActionMenuPopulator {
    public final View view;
    public final TextSession session;
    /**
     * Supplies the current menu data; populateMenu casts whatever it returns to
     * TextContextMenuData.
     */
    public final MenuStateSupplier stateFlow;
    public final MenuStateSupplier selectionFlow;

    public ActionMenuPopulator(TextSession textSession, MenuStateSupplier function0, MenuStateSupplier function02, View view) {
        this.session = textSession;
        this.stateFlow = function0;
        this.selectionFlow = function02;
        this.view = view;
    }

    /**
     * Returns false and leaves the menu untouched when the supplier yields null. Otherwise the
     * menu is cleared and rebuilt from scratch, so repeated calls never stack duplicate items.
     */
    public final boolean populateMenu(Menu menu) {
        TextContextMenuData valueTextContextMenuData = (TextContextMenuData) stateFlow.invoke();
        if (Coroutines.areEqual(valueTextContextMenuData, null)) {
            return false;
        }
        menu.clear();
        Object components = valueTextContextMenuData.components;
        int size = ((Collection) components).size();
        // idCounter is both id and order for plain items, and order for text-assist items; it
        // starts at 1 and rises once per added item. groupCounter starts at 1 and rises only at
        // GroupAction entries. For example, [item, item, group, item] gives ids 1 and 2 in group 1
        // and id 3 in group 2.
        int idCounter = 1;
        int groupCounter = 1;
        for (int componentIndex = 0; componentIndex < size; componentIndex++) {
            ActionItem componentItem = (ActionItem) ((List) components).get(componentIndex);
            if (componentItem instanceof TextContextMenuItem) {
                TextContextMenuItem component = (TextContextMenuItem) componentItem;
                MenuItem add = menu.add(groupCounter, idCounter, idCounter, component.label);
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the item stays in the visible bar
                // instead of the overflow.
                add.setShowAsAction(2);
                add.setOnMenuItemClickListener(new ActionItemClickListener(0, component, this));
                idCounter = (idCounter + 1);
            } else if (componentItem instanceof TextContextMenuRemoteActionItem) {
                Context context = view.getContext();
                TextContextMenuRemoteActionItem remoteActionItem = (TextContextMenuRemoteActionItem) componentItem;
                TextClassification classification = remoteActionItem.textClassification;
                int actionIndex = remoteActionItem.index;
                // A negative index means the classification itself is the entry. It takes its
                // label and icon from the TextClassification and uses the textAssist id.
                if (actionIndex < 0) {
                    MenuItem add2 = menu.add(android.R.id.textAssist, android.R.id.textAssist, idCounter, classification.getLabel());
                    add2.setShowAsAction(2);
                    add2.setIcon(classification.getIcon());
                    add2.setOnMenuItemClickListener(new ActionItemClickListener(1, context, classification));
                } else {
                    // The first remote action is shown as the primary text-assist item
                    int classificationVisibility = actionIndex == 0 ? 1 : 0;
                    RemoteAction remoteAction = (RemoteAction) classification.getActions().get(actionIndex);
                    // Later actions get id 0 and show-as-action 0 (never), so they go to the
                    // overflow. They carry an icon only when the action asks for one.
                    MenuItem add3 = menu.add(android.R.id.textAssist, classificationVisibility != 0 ? android.R.id.textAssist : 0, idCounter, remoteAction.getTitle());
                    add3.setShowAsAction(classificationVisibility != 0 ? 2 : 0);
                    if (classificationVisibility != 0 || remoteAction.shouldShowIcon()) {
                        add3.setIcon(remoteAction.getIcon().loadDrawable(context));
                    }
                    add3.setOnMenuItemClickListener(new RemoteActionClickListener(remoteAction));
                }
                // Both remote branches use one order slot, which keeps later plain items ordered
                // after them.
                idCounter = (idCounter + 1);
            } else if (componentItem instanceof GroupAction) {
                groupCounter = (groupCounter + 1);
            }
        }
        return true;
    }
}
