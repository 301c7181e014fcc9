package app.statusbar;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

/**
 * Applies the notification-shade clock settings to the shade header: custom time and date text,
 * date size and offset, centred time, the hidden settings button and the expansion offset.
 */
public abstract class NotificationClockHooks {
    /** The header's expanded time view, bound on each update. */
    public static final ClockView expandedTime = new ClockView();
    public static final ClockView expandedDate = new ClockView();
    public static volatile PresetConfig settings;
    /** The header last updated, which a new config updates again at once. */
    public static volatile WeakReference<ViewGroup> headerRef = new WeakReference<>(null);
    /** The settings button these settings hid, shown again once they no longer hide it. */
    private static volatile WeakReference<View> hiddenSettingsButton = new WeakReference<>(null);

    /** A weakly held text view of the shade header. */
    public static final class ClockView {
        public volatile WeakReference<TextView> viewRef = new WeakReference<>(null);
    }

    /**
     * Finds the time, date and settings views of the header by their resource names and applies
     * the notification clock settings of config to them.
     */
    public static void updateClocks(ViewGroup header, NotificationWrapper config) {
        PresetConfig clock = config.notificationClock;
        settings = clock;
        headerRef = new WeakReference<>(header);
        TextView time = (TextView) findView(header, "time", true);
        TextView date = (TextView) findView(header, "date", true);
        if (time != null) {
            expandedTime.viewRef = new WeakReference<>(time);
        }
        if (date != null) {
            expandedDate.viewRef = new WeakReference<>(date);
        }
        View settingsButton = findView(header, "settings", false);
        if (settingsButton != null && clock.enabled && clock.hideNotificationSettings) {
            settingsButton.setVisibility(View.GONE);
            hiddenSettingsButton = new WeakReference<>(settingsButton);
        } else if (settingsButton != null && hiddenSettingsButton.get() == settingsButton) {
            settingsButton.setVisibility(View.VISIBLE);
            hiddenSettingsButton = new WeakReference<>(null);
        }
        if (!clock.enabled) {
            return;
        }
        Date now = new Date();
        Locale locale = Locale.getDefault();
        if (time != null) {
            // An invalid or empty pattern leaves the host's own text.
            String text = clock.clockFormat.isEmpty() ? null : DatePatternUtil.formatDate(now, locale, clock.clockFormat, false, null, null);
            if (text != null && !text.contentEquals(time.getText())) {
                time.setText(text);
            }
            if (clock.centerTime) {
                time.setGravity(Gravity.CENTER_HORIZONTAL | (time.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
            }
        }
        if (date != null && clock.customDate) {
            String text = clock.dateFormat.isEmpty() ? null : DatePatternUtil.formatDate(now, locale, clock.dateFormat, false, null, null);
            if (text != null && !text.contentEquals(date.getText())) {
                date.setText(text);
            }
            date.setTranslationY(dp(date, clock.dateOffset));
        }
        // The page's date size and centring switches stand beside the custom date, which the app
        // leaves off (ClockFormatOperator), so they apply to the host's own date as well.
        if (date != null && clock.dateFontSize > 0) {
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock.dateFontSize);
        }
        if (date != null && clock.autoCenterDate) {
            date.setGravity(Gravity.CENTER_HORIZONTAL | (date.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        }
    }

    /** The shade header last updated, if any, takes the clock settings of a new config. */
    public static void refresh(NotificationWrapper config) {
        settings = config.notificationClock;
        ViewGroup header = headerRef.get();
        if (header != null) {
            updateClocks(header, config);
        }
    }

    /**
     * Moves the bound time view by the configured vertical offset, in proportion to how far the
     * shade is expanded: fraction 0.5 with an offset of 20 dp moves it 10 dp.
     */
    public static void applyExpansionOffset(Float fraction) {
        TextView time = expandedTime.viewRef.get();
        PresetConfig clock = settings;
        if (time == null || clock == null) {
            return;
        }
        float f = Math.max(0.0f, Math.min(1.0f, fraction));
        time.setTranslationY(clock.enabled ? dp(time, clock.verticalOffset) * f : 0.0f);
    }

    /** Depth-first search for a view whose id name contains part; text views only when asked. */
    public static View findView(View view, String part, boolean textOnly) {
        int id = view.getId();
        if (id != View.NO_ID && (!textOnly || view instanceof TextView)) {
            try {
                if (view.getResources().getResourceEntryName(id).toLowerCase(Locale.ROOT).contains(part)) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // Generated ids have no resource name.
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), part, textOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static float dp(View view, int value) {
        return value * view.getResources().getDisplayMetrics().density;
    }
}
