// Stand-in for androidx.compose.ui.unit.TextUnit under the name app.unit.TextUnits (valueOf = the value in the low 32 bits).
package app.unit;

public final class TextUnits {
    private TextUnits() {
    }

    public static float valueOf(long textUnit) {
        return Float.intBitsToFloat((int) (textUnit & 0xFFFFFFFFL));
    }
}
