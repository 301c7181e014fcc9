// Stand-in for kotlin.collections.MapsKt.mapCapacity (as Q).
package m4;

public class w_2 {
    protected w_2() {
    }

    /** The initial capacity of a hash map or set that is to hold expectedSize entries. */
    public static int Q(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
