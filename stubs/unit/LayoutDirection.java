// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name unit.LayoutDirection; a v2.LayoutDirection (the objects are the v2.m_2 constants).
package unit;

public interface LayoutDirection extends v2.LayoutDirection {
}
