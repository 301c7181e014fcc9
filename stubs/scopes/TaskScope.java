// Stand-in for kotlinx.coroutines.CoroutineScope under the name scopes.TaskScope; an f5.v_2.
package scopes;

public interface TaskScope extends f5.v_2 {
}
