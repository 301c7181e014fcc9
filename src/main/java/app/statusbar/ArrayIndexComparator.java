/*
 * Sorts items by where their extracted key appears in a fixed array of names, matching
 * case-insensitively. compare looks up each key's position separately and then compares the two
 * positions.
 */
package app.statusbar;

import java.util.Comparator;
import java.util.function.Function;

/** Orders items by the position of their key in {@code order}; unknown or null keys sort last. */
public final class ArrayIndexComparator<T>
    implements Comparator<T> {
    public final String[] order;
    public final Function<T, String> keyExtractor;

    public ArrayIndexComparator(String[] order, Function<T, String> keyExtractor) {
        this.order = order;
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final int compare(T left, T right) {
        String leftKey = keyExtractor.apply(left);
        // An unmatched key takes order.length, one past the last position, so unmatched keys tie
        // with each other. Example: with order {"wifi","battery"}, "BATTERY" gets 1 and "clock"
        // gets 2.
        int leftOrder = order.length;
        if (leftKey != null) {
            for (int i = 0; i < order.length; i++) {
                if (order[i].equalsIgnoreCase(leftKey)) {
                    leftOrder = i;
                    break;
                }
            }
        }
        String rightKey = keyExtractor.apply(right);
        int rightOrder = order.length;
        if (rightKey != null) {
            for (int i = 0; i < order.length; i++) {
                if (order[i].equalsIgnoreCase(rightKey)) {
                    rightOrder = i;
                    break;
                }
            }
        }
        return Integer.compare(leftOrder, rightOrder);
    }
}
