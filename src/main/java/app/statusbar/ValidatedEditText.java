/*
 * EditText that mirrors its text, enabled state and error message into three MutableValue holders
 * so other code can observe them. Each override calls the framework first, then copies the
 * resulting state into its holder.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import app.state.MutableValue;
import app.state.States;

public final class ValidatedEditText extends EditText {
    // These may still be null while the EditText constructor calls the overrides below.
    public final MutableValue value;
    public final MutableValue active;
    public final MutableValue problem;

    public ValidatedEditText(Context context) {
        super(context);
        // Seeded after super returns, from the view's state at that point; the error holder starts
        // at null.
        this.value = States.mutableOf(getText().toString());
        this.active = States.mutableOf(isEnabled());
        this.problem = States.mutableOf(null);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        MutableValue valueState = this.value;
        if (valueState != null) {
            // Reads back getText rather than storing the argument, so the holder matches what the
            // view actually holds.
            valueState.setValue(getText().toString());
        }
    }

    @Override
    public final void setError(CharSequence charSequence, Drawable drawable) {
        super.setError(charSequence, drawable);
        MutableValue problemState = this.problem;
        if (problemState != null) {
            // A null error stores null, clearing the problem.
            problemState.setValue(charSequence != null ? charSequence.toString() : null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        MutableValue activeState = this.active;
        if (activeState != null) {
            activeState.setValue(Boolean.valueOf(enabled));
        }
    }

    public String getValue() {
        MutableValue valueState = this.value;
        return (String) valueState.getValue();
    }

    /**
     * Never null once constructed, since every write stores a Boolean.
     */
    public boolean getActive() {
        MutableValue activeState = this.active;
        return ((Boolean) activeState.getValue()).booleanValue();
    }

    public String getProblem() {
        MutableValue problemState = this.problem;
        return (String) problemState.getValue();
    }
}
