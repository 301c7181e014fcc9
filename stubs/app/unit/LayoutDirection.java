// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name app.unit.LayoutDirection (ordinal); the objects are the v2.m_2 constants.
package app.unit;

public interface LayoutDirection {
    int ordinal();
}
