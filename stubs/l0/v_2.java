// Stand-in for androidx.compose.runtime.ComposerKt.composeRuntimeError / composeImmediateRuntimeError.
package l0;

public final class v_2 {
    private v_2() {
    }

    /** composeRuntimeError: always throws. */
    public static final void a(String message) {
        throw new IllegalStateException("Compose runtime error: " + message);
    }

    /** composeImmediateRuntimeError: always throws. */
    public static final void b(String message) {
        throw new IllegalStateException(message);
    }
}
