// Stand-in for kotlin.coroutines.Continuation under the name coroutine.SuspendBlock; a p4.c_2.
package coroutine;

public interface SuspendBlock extends p4.c_2 {
}
