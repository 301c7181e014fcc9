// Stand-in for androidx.compose.ui.Modifier under the name app.modifier.Modifier; a z0.q_2.
package app.modifier;

public interface Modifier extends z0.q_2 {
}
