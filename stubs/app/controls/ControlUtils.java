// Stand-in for kotlin.math.MathKt.roundToInt under the name app.controls.ControlUtils (round); a z4.a_2.
package app.controls;

public final class ControlUtils extends z4.a_2 {
    private ControlUtils() {
    }

    public static int round(float value) {
        return A(value);
    }
}
