// Stand-in for androidx.compose.ui.layout onGloballyPositioned / onPlaced under the name layout.LayoutModifiers (as w1.w_2).
package layout;

public final class LayoutModifiers {
    private LayoutModifiers() {
    }

    public static ui.UiModifier onPositioned(ui.UiModifier modifier, w4.c_2 onGloballyPositioned) {
        return modifier;
    }

    public static ui.Modifier onPlaced(ui.Modifier modifier, w4.c_2 onPlaced) {
        return modifier;
    }
}
