package app.statusbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Contents of a control group: up to 7 members placed on a 12 by 12 grid, how they are arranged,
 * the group's surface and whether names are shown. Every arrangement but CUSTOM places the members
 * itself, in list order; CUSTOM keeps the positions the members carry.
 */
public final class GroupInfo {
    public static final int MAX_MEMBERS = 7;

    public final ControlGroupArrangement arrangement;
    public final SurfaceStyle surface;
    public final boolean showLabels;
    public final List<GroupMember> members;

    public GroupInfo(ControlGroupArrangement arrangement, SurfaceStyle surface, boolean showLabels, List members) {
        if (members.size() > MAX_MEMBERS) {
            throw new IllegalArgumentException("Too many group members");
        }
        this.arrangement = arrangement;
        this.surface = surface;
        this.showLabels = showLabels;
        this.members = Collections.unmodifiableList(new ArrayList<GroupMember>(members));
    }

    public final GroupInfo withArrangement(ControlGroupArrangement arrangement) {
        return withMembers(members, arrangement);
    }

    /** The members placed by arrangement; CUSTOM keeps their own positions. */
    public final GroupInfo withMembers(List members, ControlGroupArrangement arrangement) {
        return new GroupInfo(arrangement, surface, showLabels, arrangement == ControlGroupArrangement.CUSTOM ? members : place((List<GroupMember>) members, arrangement));
    }

    public final GroupInfo withCustomMembers(List members) {
        return new GroupInfo(ControlGroupArrangement.CUSTOM, surface, showLabels, members);
    }

    /** Swaps the members at from and to; out-of-range indexes leave the group unchanged. */
    public final GroupInfo move(int from, int to) {
        if (from < 0 || to < 0 || from >= members.size() || to >= members.size() || from == to) {
            return this;
        }
        ArrayList<GroupMember> list = new ArrayList<>(members);
        Collections.swap(list, from, to);
        return withMembers(list, arrangement);
    }

    /**
     * Adds a member for the tile name. A full group, a name already present or no free 4 by 4 area
     * in a CUSTOM group throws IllegalArgumentException.
     */
    public final GroupInfo addMember(String name) {
        if (members.size() >= MAX_MEMBERS) {
            throw new IllegalArgumentException("Group is full");
        }
        GroupMember probe = new GroupMember(name, 0, 0, 1, 1);
        for (GroupMember member : members) {
            if (member.name.equals(probe.name)) {
                throw new IllegalArgumentException("Duplicate group member");
            }
        }
        ArrayList<GroupMember> list = new ArrayList<>(members);
        if (arrangement != ControlGroupArrangement.CUSTOM) {
            list.add(probe);
            return withMembers(list, arrangement);
        }
        // Free spots are searched row by row in steps of 4, the size a new member gets.
        for (int y = 0; y <= 8; y += 4) {
            for (int x = 0; x <= 8; x += 4) {
                GroupMember candidate = new GroupMember(name, x, y, 4, 4);
                if (fits(candidate, list)) {
                    list.add(candidate);
                    return withCustomMembers(list);
                }
            }
        }
        throw new IllegalArgumentException("No space for group member");
    }

    /**
     * Replaces the member of the same name with this one, as placed by hand, so the group becomes
     * CUSTOM. A member that is not in the group or overlaps another throws.
     */
    public final GroupInfo with(GroupMember member) {
        ArrayList<GroupMember> list = new ArrayList<>(members);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals(member.name)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new IllegalArgumentException("Unknown group member");
        }
        list.remove(index);
        if (!fits(member, list)) {
            throw new IllegalArgumentException("Overlapping group member");
        }
        list.add(index, member);
        return withCustomMembers(list);
    }

    /** True when member overlaps none of others. */
    public static boolean fits(GroupMember member, List<GroupMember> others) {
        for (GroupMember other : others) {
            if (member.x < other.x + other.width && other.x < member.x + member.width
                    && member.y < other.y + other.height && other.y < member.y + member.height) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places the members in list order. VERTICAL stacks full-width rows, HORIZONTAL puts full-height
     * columns side by side, GRID fills an even grid row by row, and MIXED gives the first member
     * the left half and stacks the others on the right.
     */
    public static List<GroupMember> place(List<GroupMember> members, ControlGroupArrangement arrangement) {
        int n = members.size();
        ArrayList<GroupMember> placed = new ArrayList<>(n);
        if (n == 0) {
            return placed;
        }
        int columns;
        int rows;
        switch (arrangement) {
            case HORIZONTAL:
                columns = n;
                rows = 1;
                break;
            case GRID:
                columns = (int) Math.ceil(Math.sqrt(n));
                rows = (n + columns - 1) / columns;
                break;
            case MIXED:
                if (n > 1) {
                    placed.add(moved(members.get(0), 0, 0, 6, 12));
                    int[] heights = split(n - 1);
                    int y = 0;
                    for (int i = 1; i < n; i++) {
                        placed.add(moved(members.get(i), 6, y, 6, heights[i - 1]));
                        y += heights[i - 1];
                    }
                    return placed;
                }
                columns = 1;
                rows = 1;
                break;
            default:
                columns = 1;
                rows = n;
                break;
        }
        int[] widths = split(columns);
        int[] heights = split(rows);
        int y = 0;
        for (int row = 0, i = 0; row < rows && i < n; row++) {
            int x = 0;
            for (int column = 0; column < columns && i < n; column++, i++) {
                placed.add(moved(members.get(i), x, y, widths[column], heights[row]));
                x += widths[column];
            }
            y += heights[row];
        }
        return placed;
    }

    /** Splits the 12 grid cells into parts sizes that differ by at most one; 5 gives 3,3,2,2,2. */
    public static int[] split(int parts) {
        int[] sizes = new int[parts];
        for (int i = 0; i < parts; i++) {
            sizes[i] = 12 / parts + (i < 12 % parts ? 1 : 0);
        }
        return sizes;
    }

    public static GroupMember moved(GroupMember member, int x, int y, int width, int height) {
        return new GroupMember(member.name, x, y, width, height, member.expanded, member.scale);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GroupInfo)) {
            return false;
        }
        GroupInfo other = (GroupInfo) o;
        return arrangement == other.arrangement && surface == other.surface && showLabels == other.showLabels && members.equals(other.members);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(arrangement, surface, showLabels, members);
    }
}
