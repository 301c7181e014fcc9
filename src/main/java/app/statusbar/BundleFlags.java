/*
 * Holds eight fixed boolean flags, and offers a static helper that compares two Bundles entry by
 * entry. The helper is independent of the flag fields.
 */
package app.statusbar;

import java.util.Arrays;

public final class BundleFlags {
    public final boolean first, second, third, fourth;
    public final boolean fifth, sixth, seventh, eighth;

    public BundleFlags(
            boolean first,
            boolean second,
            boolean third,
            boolean fourth,
            boolean fifth,
            boolean sixth,
            boolean seventh,
            boolean eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * Returns false as soon as the key sets differ or any pair of values differs. Both bundles
     * must be non-null, because keySet is called on each.
     */
    public static boolean bundlesEqual(android.os.Bundle a, android.os.Bundle b) {
        if (!a.keySet().equals(b.keySet())) return false;
        for (String k : a.keySet()) {
            Object va = a.get(k);
            Object vb = b.get(k);
            // Object.equals on arrays compares identity, so int, boolean and String arrays are
            // compared by content instead. For example, two separate new int[]{1, 2} values count
            // as equal.
            if (va instanceof int[] && vb instanceof int[]) {
                if (!Arrays.equals((int[]) va, (int[]) vb)) return false;
            } else if (va instanceof boolean[] && vb instanceof boolean[]) {
                if (!Arrays.equals((boolean[]) va, (boolean[]) vb)) return false;
            } else if (va instanceof String[] && vb instanceof String[]) {
                if (!Arrays.equals((String[]) va, (String[]) vb)) return false;
            } else {
                // This branch also covers an array paired with a non-array, or arrays of different
                // types; Objects.equals then decides.
                if (!java.util.Objects.equals(va, vb)) return false;
            }
        }
        return true;
    }
}
