package app.hook;

import java.util.HashMap;

public final class ResourceCloser implements AutoCloseable {
    @Override
    public void close() {
        // Only reads the shared map; nothing is released here.
        HashMap values = SharedState.values;
    }
}
