// Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver (also an app.font.FontResolver; fonts come from the platform default here).
package n2;

public interface d_2 extends app.font.FontResolver {
}
