/*
 * An action like Runnable whose run may throw IOException.
 */
package app.statusbar;

import java.io.IOException;

public interface IoRunnable {
    void run() throws IOException;
}
