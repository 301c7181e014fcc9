// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name layout.MeasureRule; a w1.n0_2.
package layout;

public interface MeasureRule extends w1.n0_2 {
}
