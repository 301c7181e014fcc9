package app.statusbar;

import java.util.HashMap;

public final class ResourceCloser
implements AutoCloseable {
    @Override
    public final void close() {
        // Only reads the shared map; nothing is released here.
        HashMap receivers = ConfigBroadcasts.receivers;
    }
}
