package app.hook;

import app.statusbar.NotificationWrapper;

import java.util.function.UnaryOperator;

/**
 * A layout switch changed: kind 0 sets the double row, any other kind the spanning rows, to the
 * switch's new state in a copy of the config.
 */
public final class CheckedEvent implements UnaryOperator {
    public final int kind;
    public final boolean checked;

    public CheckedEvent(int kind, boolean checked) {
        this.kind = kind;
        this.checked = checked;
    }

    @Override
    public final Object apply(Object config) {
        NotificationWrapper current = (NotificationWrapper) config;
        return this.kind == 0 ? current.withFirstFlag(this.checked) : current.withSecondFlag(this.checked);
    }
}
