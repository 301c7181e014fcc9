// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name measure.LayoutMeasure; a w1.n0_2.
package measure;

public interface LayoutMeasure extends w1.n0_2 {
}
