/*
 * Behaviour depends on kind. Kind 0 reads a w4.c_2 from the holder and calls it with the inverse
 * of enabled. Any other kind reads a w4.a_2 and runs it only while enabled is true. Null holder
 * values are skipped in both cases. The holder's contents must match the kind, or the cast throws.
 */
package app.animation;

import l0.b1_2;

// Passes the negated flag to the stored callback, or runs the stored action while the flag is set.
public final class ValueToggle implements w4.a_2 {
    public final int kind;
    public final boolean enabled;
    public final b1_2 callback;

    public ValueToggle(boolean enabled, b1_2 callback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                w4.c_2 onChange = (w4.c_2) this.callback.getValue();
                if (onChange != null) {
                    // The inverted flag is boxed to Boolean automatically for the Object
                    // parameter; for example, enabled true sends false.
                    onChange.h(!this.enabled);
                }
                return l4.m_2.a;
            default:
                // The holder is read only when enabled is true, so a disabled toggle never casts
                // or touches its contents.
                if (this.enabled) {
                    w4.a_2 action = (w4.a_2) this.callback.getValue();
                    if (action != null) {
                        action.a();
                    }
                }
                return l4.m_2.a;
        }
    }
}
