package app.statusbar;

import android.util.TypedValue;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

/**
 * The clocks MiuiClock.updateTime refreshes: the one in the phone status bar is bound to
 * StatusClock (custom pattern, weather and size); any other clock view (id "clock") gets the
 * custom pattern and size once per update, without weather.
 */
public abstract class ClockStyler {

    /** A view with the id name "clock" inside the phone status bar. */
    public static boolean isStatusClock(TextView view) {
        if (!ControlCenterHooks.hasIdName(view, "clock")) {
            return false;
        }
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (ControlCenterHooks.isPhoneStatusBar(parent)) {
                return true;
            }
        }
        return false;
    }

    /** Gives view the configured time text and size; a bad pattern keeps the host's text. */
    public static void apply(TextView view, NotificationWrapper config) {
        if (config == null) {
            return;
        }
        if (config.customFormat && config.formatPattern != null && !config.formatPattern.isEmpty()) {
            Date now = new Date();
            HookContext style = DatePatternUtil.containsDayTokens(config.formatPattern) ? DateStyleResolver.resolve(now) : HookContext.DEFAULT;
            String text = DatePatternUtil.formatDate(now, Locale.getDefault(), config.formatPattern, false, "", style);
            if (text != null && !text.contentEquals(view.getText())) {
                view.setText(text);
            }
        }
        if (config.textSizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp);
        }
    }
}
