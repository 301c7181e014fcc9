package app.statusbar;

/**
 * Notification-shade clock settings (notifications page): custom clock with its format, clock and
 * date font sizes (0 keeps the original font), vertical position, notification-list offset, and
 * the centre-time, auto-centre-date and hide-settings-button switches. The date format, custom-date
 * flag and date offset are reset with every new clock format.
 */
public final class PresetConfig {
    public final boolean enabled;
    public final String clockFormat;
    /** 24..180 sp, default 52 when switched on; 0 keeps the original size. */
    public final int clockFontSize;
    /** -24..64 dp. */
    public final int verticalOffset;
    public final boolean customDate;
    public final String dateFormat;
    /** 10..72 sp, default 16 when switched on; 0 keeps the original size. */
    public final int dateFontSize;
    public final int dateOffset;
    /** Notification-list offset, 0..128 dp. */
    public final int listOffset;
    public final boolean centerTime;
    public final boolean autoCenterDate;
    public final boolean hideNotificationSettings;

    public PresetConfig(boolean enabled, String clockFormat, int clockFontSize, int verticalOffset, boolean customDate,
            String dateFormat, int dateFontSize, int dateOffset, int listOffset, boolean centerTime,
            boolean autoCenterDate, boolean hideNotificationSettings) {
        this.enabled = enabled;
        this.clockFormat = clockFormat;
        this.clockFontSize = clockFontSize;
        this.verticalOffset = verticalOffset;
        this.customDate = customDate;
        this.dateFormat = dateFormat;
        this.dateFontSize = dateFontSize;
        this.dateOffset = dateOffset;
        this.listOffset = listOffset;
        this.centerTime = centerTime;
        this.autoCenterDate = autoCenterDate;
        this.hideNotificationSettings = hideNotificationSettings;
    }

    public final String getClockFormat() {
        return clockFormat;
    }
}
