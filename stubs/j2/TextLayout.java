// Stand-in for androidx.compose.ui.text.TextLayoutResult under the name j2.TextLayout (every j2.l0_2 is one).
package j2;

public interface TextLayout {
}
