// Stand-in for androidx.compose.foundation.layout.FillElement under the name app.layout.FillModifier (the type of app.layout.Sizes.fill); an app.modifier.Modifier.
package app.layout;

public interface FillModifier extends app.modifier.Modifier {
}
