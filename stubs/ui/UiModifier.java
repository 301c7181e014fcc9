// Stand-in for androidx.compose.ui.Modifier under the name ui.UiModifier; a z0.q_2.
package ui;

public interface UiModifier extends z0.q_2 {
}
