// Stand-in for kotlinx.coroutines.channels.Channel() under the name channels.Channels (create); an h5.j_2.
package channels;

public final class Channels extends h5.j_2 {
    private Channels() {
    }

    public static Flow create(int capacity, int mask, w4.c_2 onUndeliveredElement) {
        return a(capacity, mask, onUndeliveredElement);
    }
}
