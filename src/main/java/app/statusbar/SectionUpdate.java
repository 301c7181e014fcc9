package app.statusbar;

import java.util.function.UnaryOperator;

/**
 * Applies an operator to one section of the main config and returns the config with that section
 * replaced. Section 0 is the notification-shade clock, section 1 the status-bar telemetry.
 */
public final class SectionUpdate implements UnaryOperator {
    public final int section;
    public final UnaryOperator operator;

    public SectionUpdate(int section, UnaryOperator operator) {
        this.section = section;
        this.operator = operator;
    }

    @Override
    public final Object apply(Object input) {
        NotificationWrapper config = (NotificationWrapper) input;
        switch (this.section) {
            case 0:
                return config.withNotificationClock((PresetConfig) this.operator.apply(config.notificationClock));
            default:
                return config.withTelemetry((PuzzleState) this.operator.apply(config.telemetry));
        }
    }
}
