// Stand-in for androidx.compose.ui.unit.Density under the name app.unit.Density (toDp, roundToPx from v2.c_2); a v2.c_2.
package app.unit;

public interface Density extends v2.c_2 {
}
