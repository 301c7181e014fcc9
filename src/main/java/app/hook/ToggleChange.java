package app.hook;

import app.statusbar.NotificationWrapper;

import java.util.function.UnaryOperator;

/**
 * A clock switch changed: code 2 turns the custom status-bar time on or off, code 3 the custom
 * notification-shade clock, in a copy of the config.
 */
public final class ToggleChange implements UnaryOperator {
    public final int code;
    public final boolean checked;

    public ToggleChange(int code, boolean checked) {
        this.code = code;
        this.checked = checked;
    }

    @Override
    public final Object apply(Object config) {
        NotificationWrapper current = (NotificationWrapper) config;
        return this.code == 2 ? current.withThirdFlag(this.checked) : current.withNotificationClockEnabled(this.checked);
    }
}
