// Stand-in for kotlinx.coroutines.channels.ChannelIterator of a channel (hasNext suspends; next).
package h5;

import java.util.NoSuchElementException;

/**
 * Iterates a channel, buffering one received element between hasNext and next. Any
 * ClosedReceiveChannelException makes hasNext false, even when the channel was closed with a
 * cause; kotlinx instead throws that cause.
 */
public final class b_2 {
    private static final Object NONE = new Object();

    public final g_2 channel;
    private Object next = NONE;

    public b_2(g_2 channel) {
        this.channel = channel;
    }

    /** hasNext: Boolean.TRUE with an element waiting, FALSE once the channel is closed, or COROUTINE_SUSPENDED and cont gets one of them. */
    public Object hasNext(p4.c_2 cont) {
        if (next != NONE) {
            return Boolean.TRUE;
        }
        Object value;
        try {
            value = channel.receive(new p4.c_2() {
                @Override
                public p4.h_2 getContext() {
                    return cont.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    if (result instanceof l4.i_2 && ((l4.i_2) result).exception instanceof kotlinx.coroutines.channels.ClosedReceiveChannelException) {
                        cont.resumeWith(Boolean.FALSE);
                    } else if (result instanceof l4.i_2) {
                        cont.resumeWith(result);
                    } else {
                        next = result;
                        cont.resumeWith(Boolean.TRUE);
                    }
                }
            });
        } catch (kotlinx.coroutines.channels.ClosedReceiveChannelException e) {
            return Boolean.FALSE;
        }
        if (value == q4.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        next = value;
        return Boolean.TRUE;
    }

    public Object next() {
        Object value = next;
        if (value == NONE) {
            throw new NoSuchElementException("hasNext was not called");
        }
        next = NONE;
        return value;
    }
}
