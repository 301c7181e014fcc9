package app.statusbar;

import java.util.Locale;
import java.util.Properties;

/**
 * One telemetry sample as shown in the status bar: battery temperature, power and current, and the
 * network speed. format gives the text of one slot (0 temperature, 1 power/current, 2 speed).
 */
public final class TelemetryValues {
    public final Double temperature;
    /** Battery current in mA; negative while discharging. Null when not reported. */
    public final Double currentMa;
    /** Battery power in W; null when current or voltage is not reported. */
    public final Double powerW;
    public final long rxRate;
    public final long txRate;
    public final boolean rateValid;

    public TelemetryValues(Double temperature, Double currentMa, Double powerW, long rxRate, long txRate, boolean rateValid) {
        this.temperature = temperature;
        this.currentMa = currentMa;
        this.powerW = powerW;
        this.rxRate = rxRate;
        this.txRate = txRate;
        this.rateValid = rateValid;
    }

    /** Bytes per second between two counter readings taken elapsedMs apart; 0 when not measurable. */
    public static long rate(long bytes, long previous, long elapsedMs) {
        if (elapsedMs <= 0L || bytes < previous) {
            return 0L;
        }
        return (bytes - previous) * 1000L / elapsedMs;
    }

    /**
     * Builds a sample. The power-supply current is in µA and the voltage in µV; the current's sign
     * follows charging, so a charging battery shows a positive current.
     */
    public static TelemetryValues create(Properties properties, boolean charging, PuzzleState config, Double temperature, long rxRate, long txRate, boolean rateValid) {
        Double currentMa = null;
        Double powerW = null;
        Long currentUa = parseLong(properties.getProperty("POWER_SUPPLY_CURRENT_NOW"));
        if (currentUa != null) {
            double magnitude = Math.abs(currentUa) / 1000.0;
            currentMa = charging ? magnitude : -magnitude;
            Long voltageUv = parseLong(properties.getProperty("POWER_SUPPLY_VOLTAGE_NOW"));
            if (voltageUv != null) {
                powerW = currentMa / 1000.0 * (voltageUv / 1000000.0);
            }
        }
        return new TelemetryValues(temperature, currentMa, powerW, rxRate, txRate, rateValid);
    }

    public static Long parseLong(String value) {
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Text of one slot; lines are separated by '\n'. Missing values show as "--". */
    public final String format(int slot, PuzzleState config, Locale locale) {
        switch (slot) {
            case 0:
                return this.temperature == null ? "--" : String.format(locale, "%.1f°C", this.temperature);
            case 1: {
                String power = this.powerW == null ? "--" : String.format(locale, "%.2fW", this.powerW);
                if (this.currentMa == null) {
                    return power + "\n--";
                }
                // Current in mA or in A, as the settings choose.
                String current = config.currentMilliamps
                        ? String.format(locale, "%.0fmA", this.currentMa)
                        : String.format(locale, "%.2fA", this.currentMa / 1000.0);
                return power + "\n" + current;
            }
            default: {
                if (!this.rateValid) {
                    return config.dualSpeed ? "--\n--" : "--";
                }
                return config.dualSpeed
                        ? "↑" + speed(this.txRate, locale) + "\n↓" + speed(this.rxRate, locale)
                        : speed(this.rxRate + this.txRate, locale);
            }
        }
    }

    public static String speed(long bytesPerSecond, Locale locale) {
        if (bytesPerSecond < 1024L) {
            return bytesPerSecond + "B/s";
        }
        if (bytesPerSecond < 1024L * 1024L) {
            return String.format(locale, "%.1fK/s", bytesPerSecond / 1024.0);
        }
        return String.format(locale, "%.1fM/s", bytesPerSecond / (1024.0 * 1024.0));
    }
}
