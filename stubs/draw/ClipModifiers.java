// Stand-in for Modifier.clip under the name draw.ClipModifiers.clip (d1.h_2.b): accepted; nothing is clipped here.
package draw;

public final class ClipModifiers {
    private ClipModifiers() {
    }

    public static ui.UiModifier clip(ui.UiModifier modifier, g1.i0_2 shape) {
        return modifier;
    }
}
