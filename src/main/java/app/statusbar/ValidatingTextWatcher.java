/*
 * Watches an edit field while the ValidatedEditText is enabled. It sets validState to true when
 * DatePatternUtil.parsePattern returns null for the text, and forwards the text to the consumer
 * only when it parses.
 */
package app.statusbar;

import android.text.Editable;
import android.text.TextWatcher;

import l0.k1_2;

import java.util.function.Consumer;

public final class ValidatingTextWatcher implements TextWatcher {

    public final ValidatedEditText controller;
    public final Consumer consumer;
    public final k1_2 validState;

    public ValidatingTextWatcher(ValidatedEditText validatedEditText, Consumer consumer, k1_2 state) {
        this.controller = validatedEditText;
        this.consumer = consumer;
        this.validState = state;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.controller.isEnabled()) {
            // isBlank is true whenever parsePattern returns null, whatever the text holds.
            boolean isBlank = !(DatePatternUtil.parsePattern(String.valueOf(editable)) != null);
            this.validState.setValue(isBlank);
            // Reads back the value just stored, so the consumer receives only text that parsed.
            if (!((Boolean) this.validState.getValue()).booleanValue()) {
                this.consumer.accept(String.valueOf(editable));
            }
        }
    }

    /**
     * Only the finished edit is used, so this callback and onTextChanged do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
