// Stand-in for the session holder of a text context menu provider under the name session.MenuSessionHost (sessions; release ends one).
package session;

import java.util.LinkedHashSet;

public final class MenuSessionHost {
    public final Sessions sessions = new Sessions();

    /** The open sessions. */
    public static final class Sessions {
        private final LinkedHashSet<Object> open = new LinkedHashSet<>();

        public synchronized void add(Object session) {
            open.add(session);
        }

        public synchronized boolean release(Object session) {
            return open.remove(session);
        }
    }
}
