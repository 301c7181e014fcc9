/*
 * Both kinds run the same steps. They read the callback holder and the flag holder at call time,
 * then pass the inverse of the flag to the callback, so a stored true sends false. The call is
 * skipped only when the callback is null.
 */
package app.animation;

import l0.b1_2;

// Calls the stored callback with the negated stored flag.
public final class ToggleChange implements w4.a_2 {
    public final int kind;
    public final b1_2 callback;
    public final b1_2 enabled;

    public ToggleChange(b1_2 callback, b1_2 enabled, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                w4.c_2 onChange = (w4.c_2) this.callback.getValue();
                if (onChange != null) {
                    // The flag holder is unboxed only after the callback check, so it must hold a
                    // non-null Boolean whenever a callback is present. A null there throws.
                    onChange.h(Boolean.valueOf(!((Boolean) this.enabled.getValue()).booleanValue()));
                }
                return l4.m_2.a;
            default:
                w4.c_2 onChangeOther = (w4.c_2) this.callback.getValue();
                if (onChangeOther != null) {
                    onChangeOther.h(Boolean.valueOf(!((Boolean) this.enabled.getValue()).booleanValue()));
                }
                return l4.m_2.a;
        }
    }
}
