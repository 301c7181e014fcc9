// Stand-in for androidx.compose.ui.layout.MeasureScope under the name measure.LayoutScope (getLayoutDirection); a w1.MeasureScope.
package measure;

public interface LayoutScope extends w1.MeasureScope {
    @Override
    unit.LayoutDirection getLayoutDirection();
}
