// Stand-in for androidx.compose.foundation.text.contextmenu.TextContextMenuDataProvider under the name toolbar.MenuDataProvider (position = a packed Offset); an app.preset.PresetContext.
package toolbar;

public interface MenuDataProvider extends app.preset.PresetContext {
    /** position(coordinates): where the menu goes (getDuration of the kept provider type). */
    default long position(layout.LayoutCoords coordinates) {
        return getDuration((w1.t_2) (Object) coordinates);
    }
}
