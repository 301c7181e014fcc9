// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name v2.LayoutDirection (Ltr); the objects are the v2.m_2 constants.
package v2;

public interface LayoutDirection {
    LayoutDirection Ltr = m_2.Ltr;
}
