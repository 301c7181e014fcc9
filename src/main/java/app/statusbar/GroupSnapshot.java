package app.statusbar;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** The children a group had when it was captured, in child order. */
public final class GroupSnapshot {
    public final ArrayList<View> children = new ArrayList<>();

    public GroupSnapshot(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
    }
}
