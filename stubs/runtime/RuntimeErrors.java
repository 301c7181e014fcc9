// Stand-in for androidx.compose.runtime.ComposerKt.composeRuntimeError under the name runtime.RuntimeErrors.raise (an l0.v_2).
package runtime;

public final class RuntimeErrors {
    private RuntimeErrors() {
    }

    public static final void raise(String message) {
        l0.v_2.a(message);
    }
}
