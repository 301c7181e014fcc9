/*
 * A session handle whose close offers one Unit value to a channel, so code reading that channel
 * sees the session end.
 */
package app.textactions;

import app.textmenu.SessionHandle;
import channels.Channels;
import channels.Flow;
import runtime.UnitResult;

public final class TextSession implements SessionHandle {
    public final Flow channel = Channels.create(0, 7, null);

    @Override
    public final void close() {
        channel.trySend(UnitResult.INSTANCE);
    }
}
