/*
 * Adapts a checkbox or switch change into a Consumer call with the checked state boxed as a
 * Boolean.
 */
package app.statusbar;

import android.widget.CompoundButton;

import java.util.function.Consumer;

public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final Consumer callback;

    public CheckedChangeAdapter(Consumer consumer) {
        this.callback = consumer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Boolean checked = isChecked;
        Consumer cb = this.callback;
        // The button is not passed on, so the consumer receives only the new state.
        cb.accept(checked);
    }
}
