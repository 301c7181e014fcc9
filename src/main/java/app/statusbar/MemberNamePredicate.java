package app.statusbar;

import java.util.function.Predicate;

/**
 * Matches the group member with the given name. Mode 0 is used to remove members and mode 1 to
 * find one; both compare the normalized name.
 */
public final class MemberNamePredicate implements Predicate {
    public final String name;
    public final int mode;

    public MemberNamePredicate(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        return ((GroupMember) obj).name.equals(this.name);
    }
}
