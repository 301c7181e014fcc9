// Stand-in for androidx.compose.ui.Alignment.Horizontal under the name app.modifier.HorizontalAlignment; the object is a z0.f_2.
package app.modifier;

public interface HorizontalAlignment {
}
