// Stand-in for the R8 enum-unboxing ordinal helper of the hook modes under the name modes.ModeMapper (map(v) = v - 1).
package modes;

public final class ModeMapper {
    public static int map(int mode) {
        return mode - 1;
    }
}
