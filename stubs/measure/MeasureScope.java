// Stand-in for androidx.compose.ui.layout.MeasureScope under the name measure.MeasureScope; a measure.LayoutScope.
package measure;

public interface MeasureScope extends LayoutScope {
}
