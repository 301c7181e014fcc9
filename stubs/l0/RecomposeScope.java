// Stand-in for androidx.compose.runtime.RecomposeScope under the name l0.RecomposeScope (every l0.v1_2 is one).
package l0;

public class RecomposeScope extends runtime.RestartScope {
}
