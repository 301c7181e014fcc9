/*
 * EditText that mirrors its text, enabled flag and error message into three MutableValue holders.
 * The setText, setEnabled and setError overrides update them, so observers of those values follow
 * the view, and the getters read them back.
 */
package app.hook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import check.ComposeIntrinsics;
import state.MutableValue;
import state.StateFactory;

public final class ObservableEditText extends EditText {
    /**
     * Field initializers run after the EditText constructor, so the starting text and enabled
     * state come from the constructed view.
     */
    public final MutableValue valueState = StateFactory.create(getText().toString());
    public final MutableValue enabledState = StateFactory.create(isEnabled());
    public final MutableValue problemState = StateFactory.create(null);

    public ObservableEditText(Context context) {
        super(context);
    }

    public final boolean getActive() {
        MutableValue state = this.enabledState;
        ComposeIntrinsics.checkNotNull(state);
        return ((Boolean) state.getValue()).booleanValue();
    }

    public final String getProblem() {
        MutableValue state = this.problemState;
        ComposeIntrinsics.checkNotNull(state);
        return (String) state.getValue();
    }

    public final String getValue() {
        MutableValue state = this.valueState;
        ComposeIntrinsics.checkNotNull(state);
        return (String) state.getValue();
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        MutableValue state = this.enabledState;
        // The superclass constructor can call these overrides before the field initializers run,
        // so the state may still be null here and is then skipped.
        if (state != null) {
            state.setValue(Boolean.valueOf(enabled));
        }
    }

    @Override // android.widget.TextView
    public final void setError(CharSequence charSequence, Drawable drawable) {
        super.setError(charSequence, drawable);
        MutableValue state = this.problemState;
        if (state != null) {
            // A null error clears it and stores null as the problem.
            state.setValue(charSequence != null ? charSequence.toString() : null);
        }
    }

    @Override // android.widget.TextView
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        MutableValue state = this.valueState;
        if (state != null) {
            // Reads back getText() instead of the argument, so the value matches what the view
            // holds after super.setText.
            state.setValue(getText().toString());
        }
    }
}
