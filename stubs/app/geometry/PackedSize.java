// Stand-in for androidx.compose.ui.geometry.Size.isEmpty under the name app.geometry.PackedSize (on a packed size: width in the high 32 bits, height in the low 32).
package app.geometry;

public final class PackedSize {
    private PackedSize() {
    }

    /** True when the width or the height is zero or less. */
    public static boolean isEmpty(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32)) <= 0.0F || Float.intBitsToFloat((int) packed) <= 0.0F;
    }
}
