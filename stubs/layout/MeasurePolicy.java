// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name layout.MeasurePolicy; a w1.n0_2.
package layout;

public interface MeasurePolicy extends w1.n0_2 {
}
