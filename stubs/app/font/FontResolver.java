// Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver under the name app.font.FontResolver (every n2.d_2 is one).
package app.font;

public interface FontResolver {
}
