// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name measure.MeasurePolicy; a w1.n0_2.
package measure;

public interface MeasurePolicy extends w1.n0_2 {
}
