// Stand-in for androidx.compose.ui.unit.Velocity boxed under the name app.motion.Velocity2D (x and y in px per second, packed).
package app.motion;

public final class Velocity2D {
    public final long packed;

    public Velocity2D(long packed) {
        this.packed = packed;
    }
}
