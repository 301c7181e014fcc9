// Stand-in for the compiler-made $WhenMappings of textfield.HandleKind under the name app.action.PinchHooks (each constant to its 1-based position).
package app.action;

public final class PinchHooks {
    public static final int[] $SwitchMap$textfield$HandleKind;

    static {
        int[] map = new int[textfield.HandleKind.values().length];
        for (int i = 0; i < map.length; i++) {
            map[i] = i + 1;
        }
        $SwitchMap$textfield$HandleKind = map;
    }
}
