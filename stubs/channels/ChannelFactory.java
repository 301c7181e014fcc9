// Stand-in for kotlinx.coroutines.channels.Channel() under the name channels.ChannelFactory (create); an h5.j_2.
package channels;

public final class ChannelFactory extends h5.j_2 {
    private ChannelFactory() {
    }

    public static MessageChannel create(int capacity, int mask, w4.c_2 onUndeliveredElement) {
        return a(capacity, mask, onUndeliveredElement);
    }
}
