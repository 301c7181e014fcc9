package app.util;

/**
 * One argument of a recorded call, kept so the call can be made again later with the same
 * arguments (the host's carrier and privacy visibility update).
 */
public final class ArgHolder {
    public final Object value;

    public ArgHolder(Object value) {
        this.value = value;
    }
}
