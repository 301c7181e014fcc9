// Stand-in for androidx.compose.ui.layout.LayoutCoordinates under the name layout.LayoutCoords; a w1.t_2.
package layout;

public interface LayoutCoords extends w1.t_2 {
}
