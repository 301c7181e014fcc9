// Stand-in for androidx.compose.ui.Alignment under the name uicore.Alignment (align); the object is a z0.h_2.
package uicore;

public interface Alignment {
    /** align: the packed offset of a packed size inside a packed space. */
    long align(long size, long space, unit.LayoutDirection layoutDirection);
}
