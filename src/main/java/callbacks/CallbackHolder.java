package callbacks;

/**
 * Holds the listener that hears a background change's result: the value and its payload.
 */
public final class CallbackHolder {
    /** Receives a result on the thread that produced it. */
    public interface Listener {
        void onResult(int value, Object payload);
    }

    public final Listener listener;

    public CallbackHolder(Listener listener) {
        this.listener = listener;
    }
}
