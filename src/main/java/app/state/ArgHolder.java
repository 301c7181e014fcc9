package app.state;

import app.statusbar.HookContext;

import java.lang.reflect.Method;

/**
 * State of the game "3-second launch" property (debug.game.video.boot) in the security center:
 * whether the module has set it, and the value it had before. properties holds the reflected
 * SystemProperties get (first) and set (second). Callers hold this object's lock.
 */
public final class ArgHolder {
    public static final String KEY = "debug.game.video.boot";

    public final Object properties;
    public boolean applied;
    public String previousValue;

    public ArgHolder(Object properties) {
        this.properties = properties;
    }

    /** Puts the property back to the value it had before it was set; nothing when not set. */
    public final void restore() throws ReflectiveOperationException {
        if (!this.applied) {
            return;
        }
        HookContext reflection = (HookContext) this.properties;
        ((Method) reflection.second).invoke(null, KEY, this.previousValue == null ? "" : this.previousValue);
        this.applied = false;
        this.previousValue = null;
    }

    /** The cleanup when the feature is turned off: restores the property under this lock. */
    public final synchronized void cleanUp() throws ReflectiveOperationException {
        restore();
    }
}
