/*
 * Reads the callback from its holder on each invocation and calls it with the inverse of enabled,
 * so enabled true sends false. Nothing happens when active is false or the holder holds null.
 */
package app.animation;

import l0.b1_2;

// Calls the stored callback with the negated flag while active.
public final class ToggleAction implements w4.a_2 {
    public final boolean enabled;
    public final b1_2 callback;
    public final boolean active;

    public ToggleAction(boolean enabled, b1_2 callback, boolean active) {
        this.enabled = enabled;
        this.callback = callback;
        this.active = active;
    }

    @Override
    public final Object a() {
        w4.c_2 onChange = (w4.c_2) this.callback.getValue();
        // Clearing onChange when inactive folds both skip cases into the single null check below.
        if (!this.active) {
            onChange = null;
        }
        if (onChange != null) {
            onChange.h(Boolean.valueOf(!this.enabled));
        }
        return l4.m_2.a;
    }
}
