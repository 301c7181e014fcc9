// Stand-in for kotlinx.coroutines.channels.Channel under the name channels.SendTarget (trySend); an h5.g_2.
package channels;

public interface SendTarget extends h5.g_2 {
    default Object trySend(Object element) {
        return s(element);
    }
}
