// Stand-in for the Modifier a layout scope hands its children (for example ColumnScope.weight's result) under the name layoutscope.ScopeHolder; a z0.q_2.
package layoutscope;

public interface ScopeHolder extends z0.q_2 {
}
