package app.statusbar;

import app.textactions.BackgroundTask;

/**
 * Single-method test on a BackgroundTask; implementations decide what counts as a match.
 */
public interface ItemChecker {

    boolean matches(BackgroundTask items);
}
