// Stand-in for androidx.compose.ui.Modifier under the name ui.Modifier; a z0.q_2.
package ui;

public interface Modifier extends z0.q_2 {
}
