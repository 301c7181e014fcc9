package app.statusbar;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * The lunar calendar labels of a date for the clock pattern's lunar tokens, as the pair
 * (month label, day label), e.g. ("腊月", "廿三"); a leap month is prefixed with "闰".
 */
public abstract class DateStyleResolver {
    public static HookContext resolve(Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        int month = calendar.get(ChineseCalendar.MONTH);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        String monthLabel = (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + ControlUtils.LUNAR_MONTHS[month] + "月";
        return new HookContext(monthLabel, ControlUtils.lunarDayName(day));
    }
}
