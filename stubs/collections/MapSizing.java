// Stand-in for kotlin.collections.MapsKt.mapCapacity under the name collections.MapSizing (capacityFor); an m4.w_2.
package collections;

public final class MapSizing extends m4.w_2 {
    private MapSizing() {
    }

    public static int capacityFor(int expectedSize) {
        return Q(expectedSize);
    }
}
