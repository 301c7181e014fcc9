/*
 * An IOException that carries only a message.
 */
package app.statusbar;

import java.io.IOException;

public final class ConfigException3 extends IOException {
    public ConfigException3(String message) {
        super(message);
    }
}
