// Stand-in for an R8-merged class of kotlin.collections.ArraysKt functions on int arrays: b0 = indexOf, e0 = toList, V = copyInto$default.
package m4;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private l_2() {
    }

    /** indexOf: the first index of element, or -1. */
    public static int b0(int[] array, int element) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == element) {
                return i;
            }
        }
        return -1;
    }

    /** toList. */
    public static List e0(int[] array) {
        if (array.length == 0) {
            return t_2.d;
        }
        ArrayList list = new ArrayList(array.length);
        for (int value : array) {
            list.add(value);
        }
        return list;
    }

    /** copyInto(destination, destinationOffset, startIndex) up to the end; mask bits 2 and 4 take the defaults (0). */
    public static int[] V(int[] source, int[] destination, int destinationOffset, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        System.arraycopy(source, startIndex, destination, destinationOffset, source.length - startIndex);
        return destination;
    }
}
