// Stand-in for kotlinx.coroutines.CoroutineScope (getCoroutineContext).
package f5;

public interface v_2 {
    p4.h_2 getCoroutineContext();
}
