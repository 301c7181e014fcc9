// Stand-in for androidx.lifecycle.Lifecycle under its real name (as the Kotlin files use it); the same type as v_2.
package androidx.lifecycle;

/** The lifecycle type; Event holds the event constants, which are the values of n_2. */
public abstract class Lifecycle extends v_2 {
    /** Lifecycle.Event.X as the Kotlin files spell it. */
    public static final class Event {
        public static final n_2 ON_CREATE = n_2.ON_CREATE;
        public static final n_2 ON_START = n_2.ON_START;
        public static final n_2 ON_RESUME = n_2.ON_RESUME;
        public static final n_2 ON_PAUSE = n_2.ON_PAUSE;
        public static final n_2 ON_STOP = n_2.ON_STOP;
        public static final n_2 ON_DESTROY = n_2.ON_DESTROY;
        public static final n_2 ON_ANY = n_2.ON_ANY;

        private Event() {
        }
    }
}
