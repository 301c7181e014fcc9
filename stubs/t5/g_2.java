// Stand-in for the compiler-made $WhenMappings of t5.a_2 (each constant to its 1-based position).
package t5;

public final class g_2 {
    public static final int[] $SwitchMap$t5$a_2;

    static {
        int[] map = new int[a_2.values().length];
        for (int i = 0; i < map.length; i++) {
            map[i] = i + 1;
        }
        $SwitchMap$t5$a_2 = map;
    }
}
