package app.preset;

import w1.t_2;

/**
 * Provides the palette, duration and settings for a session. The palette and duration are resolved
 * against a scope.
 */
public interface PresetContext {
    f1.c_2 getPalette(t_2 scope);
    long getDuration(t_2 scope);

    b0.c_2 getSettings();

    /** Ends the session's use of this context. */
    void close();
}
