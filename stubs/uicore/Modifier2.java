// Stand-in for androidx.compose.ui.Modifier under the name uicore.Modifier2; a z0.q_2.
package uicore;

public interface Modifier2 extends z0.q_2 {
}
