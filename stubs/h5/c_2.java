// Stand-in for kotlinx.coroutines.channels.BufferedChannel (rendezvous, buffered, unlimited or conflated; s = trySend).
package h5;

import java.util.ArrayDeque;

/**
 * A lock-guarded channel that hands a sent element straight to a waiting receiver, or else buffers
 * it according to capacity. A conflated channel keeps only the newest element. After close,
 * trySend gives the plain FAILED marker. A receive on a closed, empty channel throws
 * ClosedReceiveChannelException carrying the cause, whereas kotlinx throws the close cause itself.
 */
public class c_2 implements g_2, channels.Flow, channels.MessageChannel, channels.SendTarget {
    /** The result of a trySend that did not take the element. */
    public static final Object FAILED = new i_2();
    public static final int CONFLATED = -1;

    /** 0 rendezvous, CONFLATED, or the buffer size (Integer.MAX_VALUE: unlimited). */
    public final int capacity;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    private final ArrayDeque<f5.h_2> receivers = new ArrayDeque<>();
    private Throwable closed;

    public c_2(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Object s(Object element) {
        while (true) {
            f5.h_2 receiver;
            synchronized (this) {
                if (closed != null) {
                    return FAILED;
                }
                receiver = receivers.poll();
                if (receiver == null) {
                    if (capacity == CONFLATED) {
                        buffer.clear();
                        buffer.add(element);
                        return l4.m_2.a;
                    }
                    if (buffer.size() < capacity) {
                        buffer.add(element);
                        return l4.m_2.a;
                    }
                    return FAILED;
                }
            }
            if (receiver.tryResume(element)) {
                return l4.m_2.a;
            }
        }
    }

    /** trySend, under the names channels.Flow, MessageChannel and SendTarget give it. */
    @Override
    public Object trySend(Object element) {
        return s(element);
    }

    /** tryReceive: the next buffered element, or FAILED when none is waiting. */
    public Object tryReceive() {
        synchronized (this) {
            return buffer.isEmpty() ? FAILED : buffer.poll();
        }
    }

    @Override
    public Object receive(p4.c_2 cont) {
        f5.h_2 waiter;
        synchronized (this) {
            if (!buffer.isEmpty()) {
                return buffer.poll();
            }
            if (closed != null) {
                throw closedException();
            }
            waiter = new f5.h_2(cont);
            receivers.add(waiter);
        }
        return waiter.getResult();
    }

    private RuntimeException closedException() {
        RuntimeException e = new kotlinx.coroutines.channels.ClosedReceiveChannelException("Channel was closed");
        if (closed instanceof Exception && !(closed instanceof ClosedMarker)) {
            e.initCause(closed);
        }
        return e;
    }

    /** close: later sends fail; waiting receivers get ClosedReceiveChannelException once the buffer is empty. */
    @Override
    public boolean close(Throwable cause) {
        f5.h_2[] waiting;
        synchronized (this) {
            if (closed != null) {
                return false;
            }
            closed = cause != null ? cause : new ClosedMarker();
            waiting = receivers.toArray(new f5.h_2[0]);
            receivers.clear();
        }
        for (f5.h_2 waiter : waiting) {
            waiter.tryResume(new l4.i_2(closedException()));
        }
        return true;
    }

    @Override
    public b_2 iterator() {
        return new b_2(this);
    }

    private static final class ClosedMarker extends Exception {
    }
}
