// Stand-in for kotlin.coroutines.CoroutineContext.Key (compared by identity).
package p4;

public interface g_2 {
}
