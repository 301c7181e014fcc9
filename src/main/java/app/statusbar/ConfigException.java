/*
 * IOException subtype for configuration failures, built from a message and optionally a cause.
 */
package app.statusbar;

import java.io.IOException;

public final class ConfigException extends IOException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
