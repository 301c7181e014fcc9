// Stand-in for androidx.compose.ui.layout.MeasurePolicy under the name w1.MeasurePolicy; a w1.n0_2.
package w1;

public interface MeasurePolicy extends w1.n0_2 {
}
