// Stand-in for kotlinx.coroutines.CoroutineScope under the name async.Scope; an f5.v_2.
package async;

public interface Scope extends f5.v_2 {
}
