// Stand-in for androidx.compose.ui.layout.LayoutCoordinates under the name layout.LayoutCoordinates; a w1.t_2.
package layout;

public interface LayoutCoordinates extends w1.t_2 {
}
