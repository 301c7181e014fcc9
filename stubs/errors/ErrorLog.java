// Stand-in for androidx.compose.runtime.ComposerKt.composeImmediateRuntimeError under the name errors.ErrorLog.report (an l0.v_2).
package errors;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static final void report(String message) {
        l0.v_2.b(message);
    }
}
