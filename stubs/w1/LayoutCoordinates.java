// Stand-in for androidx.compose.ui.layout.LayoutCoordinates under the name w1.LayoutCoordinates; a w1.t_2.
package w1;

public interface LayoutCoordinates extends w1.t_2 {
}
