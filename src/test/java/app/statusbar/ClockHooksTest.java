package app.statusbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H3 and H5: the status clock and the notification-shade header take the configured clock patterns. */
@RunWith(RobolectricTestRunner.class)
public class ClockHooksTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    private TextView text(int id, String value) {
        TextView view = new TextView(app);
        view.setId(id);
        view.setText(value);
        return view;
    }

    /** H3: a bound status clock shows the custom pattern, and its own text again once that is off. */
    @Test
    public void statusClockShowsTheCustomPattern() {
        TextView clock = text(android.view.View.NO_ID, "12:00");
        StatusClock.bindView(clock, NotificationWrapper.defaults().with("custom_time_enabled", true).with("custom_time_format", "'Year' yyyy"));
        assertEquals("Year " + year, clock.getText().toString());
        StatusClock.applySettings(NotificationWrapper.defaults());
        assertEquals("12:00", clock.getText().toString());
    }

    /** H5: the header's time and date take their patterns and the date its offset; the time moves with expansion. */
    @Test
    public void shadeHeaderTakesClockAndOffsets() {
        LinearLayout header = new LinearLayout(app);
        TextView time = text(com.android.internal.R.id.time, "12:00");
        TextView date = text(com.android.internal.R.id.date, "Mon");
        header.addView(time);
        header.addView(date);
        PresetConfig clock = new PresetConfig(true, "'T' yyyy", 0, 20, true, "'D' yyyy", 0, 8, 0, false, false, false);
        NotificationClockHooks.updateClocks(header, NotificationWrapper.defaults().withNotificationClock(clock));
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals("T " + year, time.getText().toString());
        assertEquals("D " + year, date.getText().toString());
        assertEquals(8 * density, date.getTranslationY(), 0.01f);
        NotificationClockHooks.applyExpansionOffset(0.5f);
        assertEquals(10 * density, time.getTranslationY(), 0.01f);
    }
}
