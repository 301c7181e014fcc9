// Stand-in for androidx.compose.ui.unit.LayoutDirection (Ltr, Rtl); also every other LayoutDirection name.
package v2;

public enum m_2 implements LayoutDirection, app.unit.LayoutDirection, unit.LayoutDirection {
    Ltr, Rtl
}
