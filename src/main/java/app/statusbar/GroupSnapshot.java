package app.statusbar;

import java.util.ArrayList;

/**
 * The slots the module put into a status icon container's ignored list (ControlCenterHooks.restoreSlot),
 * so that a slot shown again comes out; one that SystemUI removes itself leaves it (HookDispatcher 38).
 */
public final class GroupSnapshot {
    public final ArrayList<String> children = new ArrayList<>();
}
