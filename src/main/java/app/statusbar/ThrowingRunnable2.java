/*
 * An action with no arguments or result that may throw ReflectiveOperationException.
 */
package app.statusbar;

public interface ThrowingRunnable2 {
    void run() throws ReflectiveOperationException;
}
