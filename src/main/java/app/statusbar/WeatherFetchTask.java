package app.statusbar;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.TextView;

/**
 * Kind 1 runs on the weather thread: it reads the first row of the weather provider and builds the
 * weather text from its description and temperature columns (columns it lacks are skipped). The
 * text then goes to the main thread (kind 0), where the clock is drawn again with it.
 */
public final class WeatherFetchTask implements Runnable {
    public final int kind;
    public final Object value;

    public WeatherFetchTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            StatusClock.fetchPending = false;
            StatusClock.format = (String) this.value;
            TextView view = StatusClock.viewRef.get();
            if (view != null) {
                StatusClock.renderClock(view);
            }
            return;
        }
        String text = StatusClock.format;
        try (Cursor cursor = ((Context) this.value).getContentResolver().query(StatusClock.WEATHER_URI, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                StringBuilder sb = new StringBuilder();
                for (String column : new String[]{"description", "temperature"}) {
                    int index = cursor.getColumnIndex(column);
                    String part = index >= 0 ? cursor.getString(index) : null;
                    if (part != null && !part.trim().isEmpty()) {
                        if (sb.length() > 0) sb.append(' ');
                        sb.append(part.trim());
                    }
                }
                text = sb.toString();
            }
        } catch (RuntimeException e) {
            // The previous weather text stays when the provider cannot be read.
            Log.w("FusionStatusBar", "weather read failed", e);
        }
        StatusClock.mainHandler.post(new WeatherFetchTask(0, text));
    }
}
