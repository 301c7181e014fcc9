/*
 * Mirrors a TextView's text as a String in valueHolder, so getValue returns the current text.
 * TextView's other setText overloads route through the overridden method, so the holder follows
 * each text change.
 */
package app.statusbar;

import android.content.Context;
import android.widget.TextView;

public final class ValueTextView extends TextView {
    public final l0.k1_2 valueHolder;

    public ValueTextView(Context context) {
        super(context);
        // Seeded with the text present after construction, since updates made during the super
        // constructor were skipped.
        this.valueHolder = l0.u_2.r(getText().toString());
    }

    public final String getValue() {
        l0.k1_2 state = this.valueHolder;
        return (String) state.getValue();
    }

    @Override // android.widget.TextView
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // The holder gets getText() rather than the argument, so it stores what the view actually
        // holds; a null argument is stored as an empty string.
        super.setText(charSequence, bufferType);
        // The holder is still null while the TextView constructor sets the initial text
        l0.k1_2 state = this.valueHolder;
        if (state != null) {
            state.setValue(getText().toString());
        }
    }
}
