// Stand-in for kotlinx.coroutines.channels.SendChannel (s = trySend; close).
package h5;

public interface r_2 {
    /** trySend: l4.m_2.a when the element was taken, else h5.c_2.FAILED. */
    Object s(Object element);

    boolean close(Throwable cause);
}
