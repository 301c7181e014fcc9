/*
 * An IOException subclass that carries only a message and no cause.
 */
package app.statusbar;

import java.io.IOException;

public final class ConfigException2 extends IOException {
    public ConfigException2(String message) {
        super(message);
    }
}
