/*
 * Collects battery readings and the screen-on time since the last charge, turns each into display
 * text and hands the result to the main thread. When battery details are requested, run fills a
 * seven-slot text array from the sticky battery intent and from static methods loaded by name
 * through classLoader. When screen time is requested, it then derives that time through
 * reflection. Every reading that is missing, negative, malformed or throws becomes "--" instead of
 * failing. Both results, with the two flags and callback, are posted to the main looper as a
 * BatteryInfoUpdater; the fields are set once and only read.
 */
package app.statusbar;

import app.hook.RefPair;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

public final class BatteryInfoTask implements Runnable {

    /**
     * When false, textData keeps seven null slots; it is posted all the same, along with this
     * flag.
     */
    public final boolean includeBatteryDetails;

    public final Context context;

    public final ClassLoader classLoader;

    public final boolean includeScreenTime;

    /**
     * Clamped to 1..60 where it is used, so zero or negative values round to whole minutes and
     * values above 60 round to whole hours.
     */
    public final int roundingMinutes;

    public final RefPair callback;

    public BatteryInfoTask(boolean includeBatteryDetails, Context context, ClassLoader classLoader, boolean includeScreenTime, int roundingMinutes, RefPair callback) {
        this.includeBatteryDetails = includeBatteryDetails;
        this.context = context;
        this.classLoader = classLoader;
        this.includeScreenTime = includeScreenTime;
        this.roundingMinutes = roundingMinutes;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String screenTimeText = "--";

        // Slots: 0 temperature, 1 and 2 non-negative numbers, 3 and 4 ISO dates, 5 and 6 text from
        // formatMah.
        String[] textData = new String[7];

        if (this.includeBatteryDetails) {
            String tempText;
            try {
                IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                // Passing a null receiver for this sticky action registers nothing and returns the
                // last battery intent, or null if none was broadcast.
                Intent batteryIntent = this.context.registerReceiver(null, filter);
                int rawTemp = Integer.MIN_VALUE;
                if (batteryIntent != null) {
                    rawTemp = batteryIntent.getIntExtra("temperature", Integer.MIN_VALUE);
                }
                if (rawTemp != Integer.MIN_VALUE) {
                    // The extra is in tenths of a degree Celsius, so 312 becomes "31.2 °C"; the
                    // default locale may print a comma instead of the point.
                    tempText = String.format(Locale.getDefault(), "%.1f °C", rawTemp / 10.0f);
                } else {
                    tempText = "--";
                }
            } catch (RuntimeException ignored) {
                // Reached when registerReceiver throws a RuntimeException such as
                // SecurityException; only the temperature slot is lost.
                tempText = "--";
            }
            textData[0] = tempText;

            Object feeStatsObj = BatteryPrefUtils.callStaticMethod(this.classLoader, "ph.c", "g");
            String current;
            // toString keeps the boxed type's own form, so an Integer 450 gives "450"; a negative
            // value or a result that is not a Number gives "--".
            if (feeStatsObj instanceof Number && ((Number) feeStatsObj).longValue() >= 0) {
                current = feeStatsObj.toString();
            } else {
                current = "--";
            }
            textData[1] = current;

            Object avgCurrentObj = BatteryPrefUtils.callStaticMethod(this.classLoader, "nh.g", "d");
            String avgCurrentText;
            if (avgCurrentObj instanceof Number && ((Number) avgCurrentObj).longValue() >= 0) {
                avgCurrentText = avgCurrentObj.toString();
            } else {
                avgCurrentText = "--";
            }
            textData[2] = avgCurrentText;

            Object capacityObj = BatteryPrefUtils.callStaticMethod(this.classLoader, "xh.o", "e");
            Object designCapacityObj = BatteryPrefUtils.callStaticMethod(this.classLoader, "xh.o", "m");

            String fullCapText;
            String rawFullCapDate = capacityObj instanceof String ? (String) capacityObj : null;
            // Only strings of exactly eight digits reach the parser; BASIC_ISO_DATE reads them as
            // yyyyMMdd and toString writes yyyy-MM-dd.
            if (rawFullCapDate != null && rawFullCapDate.matches("[0-9]{8}")) {
                try {
                    fullCapText = LocalDate.parse(rawFullCapDate, DateTimeFormatter.BASIC_ISO_DATE).toString();
                } catch (DateTimeParseException ignored) {
                    // The ISO formatter resolves strictly, so eight digits naming an impossible
                    // day, such as the 30th of February, end up here.
                    fullCapText = "--";
                }
            } else {
                fullCapText = "--";
            }
            textData[3] = fullCapText;

            String rawDesignCapDate = designCapacityObj instanceof String ? (String) designCapacityObj : null;
            String designCapText;
            // Same eight-digit rule and parsing as slot 3.
            if (rawDesignCapDate != null && rawDesignCapDate.matches("[0-9]{8}")) {
                try {
                    designCapText = LocalDate.parse(rawDesignCapDate, DateTimeFormatter.BASIC_ISO_DATE).toString();
                } catch (DateTimeParseException ignored) {
                    designCapText = "--";
                }
            } else {
                designCapText = "--";
            }
            textData[4] = designCapText;

            Object fullCapMahObj = BatteryPrefUtils.callStaticMethod(this.classLoader, "xh.i", "j");
            textData[5] = BatteryPrefUtils.formatMah(fullCapMahObj);

            Object designCapMahObj = BatteryPrefUtils.callStaticMethod(this.classLoader, "xh.i", "i");
            textData[6] = BatteryPrefUtils.formatMah(designCapMahObj);
        }

        if (this.includeScreenTime) {
            long screenOnTimeMicros = -1;
            try {
                ClassLoader cl = this.classLoader;
                // Loaded without initialising it; any failure in this chain leaves
                // screenOnTimeMicros at -1, which later yields "--".
                Class<?> batteryStatsUtilsClass = Class.forName("miui.securitycenter.powercenter.BatteryStatsUtils", false, cl);
                Method getBatteryStatsMethod = batteryStatsUtilsClass.getDeclaredMethod("getBatteryStats");
                Object batteryStatsObj = getBatteryStatsMethod.invoke(null);

                Class<?> batteryStatsClass = Class.forName("android.os.BatteryStats", false, cl);
                int statsSinceCharged = batteryStatsClass.getField("STATS_SINCE_CHARGED").getInt(null);
                // elapsedRealtime is in milliseconds since boot and the battery-stats call takes
                // microseconds, hence the factor 1000.
                long bootTimeMicros = SystemClock.elapsedRealtime() * 1000L;
                Object invokedResult = BatteryPrefUtils.invokeMethod(batteryStatsObj, "getScreenOnTime", new Object[]{bootTimeMicros, statsSinceCharged});

                if (invokedResult instanceof Number) {
                    Number rawScreenOnTime = (Number) invokedResult;
                    if (rawScreenOnTime.longValue() >= 0) {
                        screenOnTimeMicros = rawScreenOnTime.longValue();
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError | OutOfMemoryError ignored) {
                // Ignore
            }

            long screenOnMinutesLook = -1;
            if (screenOnTimeMicros >= 0) {
                // Round the screen-on minutes down to a multiple of the interval (1..60).
                int minute = Math.max(1, Math.min(60, this.roundingMinutes));
                // There are 60,000,000 microseconds per minute. For example, 5,430,000,000 µs is
                // 90 minutes; with roundingMinutes 20 that becomes 80 and reads 1 hour 20 minutes,
                // while 15 keeps 90 and gives 1 hour 30 minutes.
                long screenOnTotalMinutes = screenOnTimeMicros / 60_000_000L;
                screenOnMinutesLook = (screenOnTotalMinutes / minute) * minute;
            }

            if (screenOnMinutesLook >= 0) {
                // Below an hour only the minute count with its suffix is shown, so a zero reading
                // gives 0 minutes rather than "--".
                if (screenOnMinutesLook < 60) {
                    screenTimeText = screenOnMinutesLook + "分钟";
                } else {
                    long hours = screenOnMinutesLook / 60;
                    long minutesLeft = screenOnMinutesLook % 60;
                    screenTimeText = hours + "小时" + minutesLeft + "分钟";
                }
            }
        }

        // A fresh Handler on the main looper delivers the results there, whichever thread ran this
        // task.
        new Handler(Looper.getMainLooper()).post(new BatteryInfoUpdater(this.callback, this.includeBatteryDetails, textData, this.includeScreenTime, screenTimeText));
    }
}
