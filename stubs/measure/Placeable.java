// Stand-in for androidx.compose.ui.layout.Placeable under the name measure.Placeable (width, height); a w1.Placeable.
package measure;

public abstract class Placeable extends w1.Placeable {
}
