// Stand-in for an R8-merged class: kotlin.SynchronizedLazyImpl (new k_2(initializer), getValue) with ResultKt (T = throwOnFailure, inherited from l4.j_2; k = createFailure).
package l4;

public final class k_2 extends j_2 {
    private static final Object UNSET = new Object();

    private w4.a_2 initializer;
    private volatile Object value = UNSET;

    public k_2(w4.a_2 initializer) {
        this.initializer = initializer;
    }

    /** The value, computed by the initializer on the first call (once, under a lock). */
    public Object getValue() {
        Object v = value;
        if (v != UNSET) {
            return v;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.a();
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }

    /** MetadataListReader.read (merged here): the font's metadata buffer, read from its start. */
    public static java.nio.ByteBuffer I(java.nio.ByteBuffer buffer) {
        java.nio.ByteBuffer metadata = buffer.duplicate();
        metadata.rewind();
        return metadata;
    }

    /** createFailure: the result object of a failure. */
    public static Object k(Throwable exception) {
        return new i_2(exception);
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
