/*
 * Reports that a host control center shape could not be obtained. It keeps the cause and the
 * gathered shapes map for the caller to inspect.
 */
package app.statusbar;

import java.util.LinkedHashMap;

public final class HostShapeUnavailableException extends Exception {
    public final LinkedHashMap shapes;

    public HostShapeUnavailableException(LinkedHashMap linkedHashMap, Throwable th) {
        super("MIUI control center host shape is unavailable", th);
        this.shapes = linkedHashMap;
    }
}
