/*
 * Button that mirrors its text, enabled flag and alpha into holders from u_2.r, so readers of
 * those holders see each change made through the overridden setters; emphasized starts as null and
 * is not changed here.
 */
package app.hook;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import l0.k1_2;
import l0.u_2;

import x4.i_2;

public final class StateButton extends Button {
    /**
     * Field initializers run after the Button constructor returns, so each holder starts with the
     * view's value at that moment.
     */
    public final k1_2 label = u_2.r(getText().toString());
    public final k1_2 active = u_2.r(isEnabled());
    public final k1_2 emphasized = u_2.r(null);
    public final k1_2 opacity = u_2.r(getAlpha());

    public StateButton(Context context) {
        super(context);
        i_2.e(context, "context");
    }

    public final boolean getActive() {
        k1_2 s = this.active;
        i_2.b(s);
        return (Boolean) s.getValue();
    }

    public final Boolean getEmphasized() {
        k1_2 s = this.emphasized;
        i_2.b(s);
        return (Boolean) s.getValue();
    }

    public final String getLabel() {
        k1_2 s = this.label;
        i_2.b(s);
        return (String) s.getValue();
    }

    public final float getOpacityValue() {
        k1_2 s = this.opacity;
        i_2.b(s);
        return ((Number) s.getValue()).floatValue();
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        k1_2 mutableState = this.opacity;
        // A setter called while the Button constructor is still running sees this field as null,
        // because the initializers have not run yet; the check skips mirroring in that case.
        if (mutableState != null) {
            mutableState.setValue(Float.valueOf(alpha));
        }
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        k1_2 mutableState = this.active;
        if (mutableState != null) {
            mutableState.setValue(z);
        }
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        k1_2 mutableState = this.label;
        if (mutableState != null) {
            mutableState.setValue(getText().toString());
        }
    }

}
