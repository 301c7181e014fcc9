/*
 * Turns close into a unit message sent on a channel created with this object, which another
 * coroutine can receive from.
 */
package app.statusbar;

import base.ComposeUnit;
import channels.ChannelFactory;
import channels.MessageChannel;
import session.SessionHandle;

public final class ClosableSignal implements SessionHandle {
    public final MessageChannel signal = ChannelFactory.create(0, 7, null);

    @Override // session.SessionHandle
    public final void close() {
        // Sends a message rather than closing the channel; the result of trySend is ignored, so a
        // refused send is dropped.
        this.signal.trySend(ComposeUnit.INSTANCE);
    }
}
