// Stand-in for androidx.compose.runtime.ComposerKt.composeRuntimeError under the name runtime.RuntimeChecks.fail (an l0.v_2).
package runtime;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static final void fail(String message) {
        l0.v_2.a(message);
    }
}
