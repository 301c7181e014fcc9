/*
 * Turns each boolean into a FlagUpdateOperator tagged with this consumer's kind and hands it to
 * the settings controls' primary update.
 */
package app.statusbar;

import app.settings.ui.SettingsControls;

import java.util.function.Consumer;

public final class StateConsumer implements Consumer<Boolean> {
    public final SettingsControls sink;
    public final int kind;

    public StateConsumer(int kind, final SettingsControls sink) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public final void accept(Boolean value) {
        final Boolean bool = value;

        // The Boolean is passed as given, including null.
        final FlagUpdateOperator operator = new FlagUpdateOperator(kind, bool);

        sink.updatePrimary(operator);
    }

}
