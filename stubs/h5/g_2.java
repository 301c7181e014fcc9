// Stand-in for kotlinx.coroutines.channels.Channel (send side as h5.r_2; receive and iterator suspend).
package h5;

public interface g_2 extends r_2 {
    /** receive: the next element, or COROUTINE_SUSPENDED and cont gets it later. */
    Object receive(p4.c_2 cont);

    b_2 iterator();
}
