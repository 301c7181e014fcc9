// Stand-in for androidx.compose.ui.layout.Measurable (measure(constraints)).
package w1;

public interface Measurable {
    Placeable measure(long constraints);
}
