// Stand-in for kotlinx.coroutines.channels.ChannelKt.Channel$default (a(capacity, mask, onUndeliveredElement); mask bit 1: default capacity, rendezvous).
package h5;

public class j_2 {
    public static final int UNLIMITED = Integer.MAX_VALUE;
    public static final int BUFFERED = -2;

    protected j_2() {
    }

    public static c_2 a(int capacity, int mask, w4.c_2 onUndeliveredElement) {
        int size = (mask & 1) != 0 ? 0 : capacity;
        if (size == BUFFERED) {
            size = 64;
        }
        return new c_2(size);
    }
}
