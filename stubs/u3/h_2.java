// Stand-in for androidx.activity/navigationevent back callback (isEnabled as field b, onEnabledChanged as b(boolean)).
package u3;

/** A back callback; b tells whether it is enabled. */
public abstract class h_2 {
    public boolean b = true;

    /** Called when the enabled flag changes; subclasses may react. */
    public void b(boolean enabled) {
    }
}
