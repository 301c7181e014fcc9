// Stand-in for androidx.compose.ui.Alignment under the name ui.Alignment; the object is a z0.h_2.
package ui;

public interface Alignment {
}
