// Stand-in for kotlin.coroutines.Continuation under the name continuations.Resumable; a p4.c_2.
package continuations;

public interface Resumable extends p4.c_2 {
}
