package app.statusbar;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** The weather provider SystemUI reads: one row of description and temperature. */
    public static final class WeatherProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"description", "temperature"});
            cursor.addRow(new Object[]{"Sunny", "25\u00b0"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** H3: with show weather on, a bound status clock shows its own time and the weather provider's text. */
    @Test
    public void statusClockShowsTheWeather() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "weather";
        Robolectric.buildContentProvider(WeatherProvider.class).create(info);
        TextView clock = text(android.view.View.NO_ID, "12:00");
        StatusClock.bindView(clock, NotificationWrapper.defaults().with("show_weather", true));
        for (int i = 0; i < 500 && !"12:00 Sunny 25\u00b0".contentEquals(clock.getText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("12:00 Sunny 25\u00b0", clock.getText().toString());
    }

    /** H5: the header's time and date take their patterns and the date its offset and size, a new config's at once; the time moves with expansion; the settings button hides while the config says so. */
    @Test
    public void shadeHeaderTakesClockAndOffsets() {
        LinearLayout header = new LinearLayout(app);
        TextView time = text(com.android.internal.R.id.time, "12:00");
        TextView date = text(com.android.internal.R.id.date, "Mon");
        TextView settings = text(com.android.internal.R.id.media_route_extended_settings_button, "");
        header.addView(time);
        header.addView(date);
        header.addView(settings);
        PresetConfig clock = new PresetConfig(true, "'T' yyyy", 0, 20, true, "'D' yyyy", 0, 8, 0, false, false, true);
        NotificationClockHooks.updateClocks(header, NotificationWrapper.defaults().withNotificationClock(clock));
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals("T " + year, time.getText().toString());
        assertEquals("D " + year, date.getText().toString());
        assertEquals(8 * density, date.getTranslationY(), 0.01f);
        assertEquals(View.GONE, settings.getVisibility());
        NotificationClockHooks.applyExpansionOffset(0.5f);
        assertEquals(10 * density, time.getTranslationY(), 0.01f);
        // A config published as the app does it (no custom date, but the page's date size and
        // centring) reaches the shown header at once.
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withNotificationClock(new PresetConfig(true, "'N' yyyy", 0, 0, false, "MM/dd E", 20, 0, 0, false, true, false)));
        ShadowLooper.idleMainLooper();
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults());
        assertEquals("N " + year, time.getText().toString());
        assertEquals(20 * density, date.getTextSize(), 0.01f);
        assertEquals(Gravity.CENTER_HORIZONTAL, date.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The settings button the first config hid comes back once a config no longer hides it.
        assertEquals(View.VISIBLE, settings.getVisibility());
    }
}
