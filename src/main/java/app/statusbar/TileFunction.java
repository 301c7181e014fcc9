/*
 * Maps a group member to a ControlChildView, with mode choosing how. Mode 0 builds the child from
 * a TileData whose flag b comes from the member's TileSpec2 in specs. Every other mode asks the
 * host to create a tile view, wraps it, and stores the wrapper on the newest holder.
 */
package app.statusbar;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public final class TileFunction implements Function {
    public final int mode;
    public final Object source;
    public final Object context;
    public final Object extra;

    public TileFunction(Object source, Object context, Object extra, int mode) {
        this.mode = mode;
        this.source = source;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            default: {
                ContainerHost host = (ContainerHost)this.source;
                GridState grid = (GridState)this.context;
                ArrayList holders = (ArrayList)this.extra;
                GroupMember member = (GroupMember)input;
                try {
                    // apply cannot throw checked exceptions, so reflection errors from
                    // createTileView are wrapped in an unchecked one.
                    View view = host.createTileView(grid, holders, member.name);
                    ControlChildView memberView = new ControlChildView(grid.getContext(), view, member.expanded, true, member.scale, new TileLabelSupplier(view, member, 0));
                    // The newest holder keeps a reference to the view built for it.
                    ((GroupTileHolder)holders.get(holders.size() - 1)).memberView = memberView;
                    return memberView;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Group tile bind failed", e);
                }
            }
            case 0: {
                ControlCardView card = (ControlCardView)this.source;
                Map specs = (Map)this.context;
                Map extras = (Map)this.extra;
                GroupMember member = (GroupMember)input;
                boolean b = true;
                TileSpec2 tileSpec = (TileSpec2)specs.get(member.name);
                // b stays true only when a spec with state ≥ 0 has state 2, or when no such spec
                // exists and the name is wifi, bt or cell; e.g. state 1 gives false, and a missing
                // spec for "wifi" gives true.
                if (tileSpec != null && tileSpec.state >= 0) {
                    if (tileSpec.state != 2) {
                        b = false;
                    }
                } else if (!member.name.equals("wifi") && !member.name.equals("bt") && !member.name.equals("cell")) {
                    b = false;
                }
                // A missing spec passes a null icon to TileData.
                return new ControlChildView(card.getContext(), new TileData(card.getContext(), member.name, "", "", 0, b, 32, true, tileSpec == null ? null : tileSpec.icon), member.expanded, false, member.scale, new CardTextSupplier(card, tileSpec, extras, member, b));
            }
        }
    }
}
