// Stand-in for androidx.compose.ui.input.pointer.PointerEventPass.
package s1;

public enum m_2 {
    Initial,
    Main,
    Final
}
