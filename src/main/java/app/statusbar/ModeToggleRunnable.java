/*
 * Deferred toggle: run switches ToggleScheduler off for mode 0 and on for any other mode, but does
 * nothing once ToggleScheduler.token no longer equals the captured value.
 */
package app.statusbar;

public final class ModeToggleRunnable implements Runnable {
    public final int mode;
    public final int expectedValue;

    /**
     * Arguments come in the order (expectedValue, mode); for example, new ModeToggleRunnable(5, 1)
     * turns the toggle on only if token is still 5 when it runs.
     */
    public ModeToggleRunnable(int expectedValue, int mode) {
        this.mode = mode;
        this.expectedValue = expectedValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        int expected = this.expectedValue;
        // Acts only while the expected value still matches the current token
        switch (mode) {
            case 0:
                if (expected == ToggleScheduler.token) {
                    ToggleScheduler.setToggled(false);
                    return;
                }
                return;
            default:
                if (expected == ToggleScheduler.token) {
                    ToggleScheduler.setToggled(true);
                    return;
                }
                return;
        }
    }
}
