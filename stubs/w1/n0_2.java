// Stand-in for androidx.compose.ui.layout.MeasurePolicy; layouts here are not measured, so no member is called. Every other MeasurePolicy name extends it.
package w1;

public interface n0_2 {
}
