/*
 * Draws a custom status-bar clock into one TextView and optionally starts weather fetches, keeping
 * all its state in static fields. bindView and applySettings must run on the main thread; a call
 * from another thread is re-posted to mainHandler. Both methods replace settings, render the text
 * through renderText, then apply or restore the text size, with baseTextSize and textSize
 * recording the custom and original pixel sizes. After that they update the LayoutRefresher's
 * tracked view and call scheduleWeatherFetch, which rate-limits fetches and runs them on a single
 * daemon thread.
 */
package app.statusbar;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.cyrebex.DispatchTask;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StatusClock {
    /**
     * The content URI registered with the ContentObserver for weather changes.
     */
    public static final Uri WEATHER_URI = Uri.parse("content://weather/actualWeatherData/1");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so queued weather fetches run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory(6));
    /**
     * Held weakly, so get() may return null once the view is gone; every use checks for that or
     * passes the result on.
     */
    public static WeakReference<TextView> viewRef = new WeakReference<TextView>(null);
    public static NotificationWrapper settings = NotificationWrapper.defaults();
    /**
     * The view's own text captured at bind time; renderText uses it as the base when no custom
     * format is set.
     */
    public static String text = "";
    /**
     * The view's original pixel size, which resetTextSize restores.
     */
    public static float textSize;
    /**
     * The pixel size produced by the custom sp size. -1 means no custom size is applied.
     */
    public static float baseTextSize = -1.0f;
    /**
     * Extra text handed to the formatters along with weatherEnabled; it starts empty.
     */
    public static String format = "";
    /**
     * elapsedRealtime when the last fetch was queued; 0 means no fetch yet, so the first fetch is
     * never rate-limited.
     */
    public static long lastUpdate;
    /**
     * While true, scheduleWeatherFetch returns at once without queuing another fetch.
     */
    public static boolean fetchPending;
    public static boolean observerRegistered;
    public static Context context;
    /**
     * The compareAndSet on these flags lets each kind of failure log only once per process.
     */
    public static final AtomicBoolean observerErrorLogged = new AtomicBoolean();
    public static final AtomicBoolean renderErrorLogged = new AtomicBoolean();
    public static final LayoutRefresher viewUpdater = new LayoutRefresher(new HandlerFactory(14));
    /**
     * The last string renderText wrote, compared in bindView to tell whether the view's text was
     * set by code other than renderText.
     */
    public static String displayedText;

    public static void applySettings(NotificationWrapper newConfig) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ViewUpdateTask(newConfig, 1));
            return;
        }
        // Weather just switched on: allow a sooner fetch
        boolean enableWeatherFetch = newConfig.weatherEnabled && !settings.weatherEnabled;
        TextView view = viewRef.get();
        // This must run before settings is replaced, because it compares the old size setting
        // against the new one: custom size on before, off now.
        if (view != null && settings.textSizeSp > 0 && newConfig.textSizeSp == 0) {
            StatusClock.resetTextSize(view);
        }
        settings = newConfig;
        if (view != null) {
            StatusClock.renderClock(view);
            if (settings.textSizeSp > 0) {
                // 2 = TypedValue.COMPLEX_UNIT_SP
                view.setTextSize(2, settings.textSizeSp);
                // Records the resulting pixel size so a later bindView can detect that something
                // else resized the view.
                baseTextSize = view.getTextSize();
            } else {
                StatusClock.resetTextSize(view);
            }
        }
        IgnoreHolderState clockFormat;
        // True only when a custom format is on, its pattern parses to a non-null result, and that
        // result's ignoreScale is set.
        boolean timeTextState = settings.customFormat && (clockFormat = DatePatternUtil.parsePattern(settings.formatPattern)) != null && clockFormat.ignoreScale;
        viewUpdater.setTrackedViews(timeTextState, new View[]{viewRef.get()});
        StatusClock.scheduleWeatherFetch(enableWeatherFetch);
    }

    public static void bindView(TextView view, NotificationWrapper config) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new DispatchTask(17, view, config));
            return;
        }
        TextView oldView = viewRef.get();
        String liveText = view.getText().toString();
        // A different view resets all cached text and size state; displayedText is cleared so the
        // next comparison starts fresh.
        if (oldView != view) {
            viewRef = new WeakReference<TextView>(view);
            text = liveText;
            displayedText = null;
            textSize = view.getTextSize();
            baseTextSize = -1.0f;
        } else if (!liveText.equals(displayedText)) {
            text = liveText;
        }
        // If the view's size drifted more than 0.5 px from the applied custom size, the new size
        // is adopted as the original. With no custom size set, the current size is always taken as
        // the original.
        if (oldView == view && baseTextSize >= 0.0f && Math.abs(view.getTextSize() - baseTextSize) > 0.5f) {
            textSize = view.getTextSize();
        } else if (oldView == view && settings.textSizeSp == 0) {
            textSize = view.getTextSize();
        }
        if (oldView == view && settings.textSizeSp > 0 && config.textSizeSp == 0) {
            StatusClock.resetTextSize(view);
        }
        settings = config;
        context = view.getContext().getApplicationContext();
        // getApplicationContext can return null, so the view's own context is the fallback.
        if (context == null) {
            context = view.getContext();
        }
        StatusClock.renderClock(view);
        if (settings.textSizeSp > 0) {
            view.setTextSize(2, settings.textSizeSp);
            baseTextSize = view.getTextSize();
        } else {
            StatusClock.resetTextSize(view);
        }
        IgnoreHolderState clockFormat;
        boolean timeTextState = settings.customFormat && (clockFormat = DatePatternUtil.parsePattern(settings.formatPattern)) != null && clockFormat.ignoreScale;
        viewUpdater.setTrackedViews(timeTextState, new View[]{viewRef.get()});
        // Binding never shortens the wait, so the 5-minute interval applies.
        StatusClock.scheduleWeatherFetch(false);
    }

    public static void scheduleWeatherFetch(boolean forceWeatherFetch) {
        if (!settings.weatherEnabled || context == null || fetchPending) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A forced fetch uses 30 s instead of 5 min. When forced, a fetch 20 s after the last one
        // is skipped, and one 40 s after it proceeds.
        long interval = forceWeatherFetch ? 30000L : 300000L;
        if (lastUpdate != 0L && now - lastUpdate < interval) {
            return;
        }
        // The timestamp and flag are set before registration, so a failed registration still
        // counts as an attempt; observerRegistered stays false and registration is tried again on
        // the next fetch.
        lastUpdate = now;
        fetchPending = true;
        if (!observerRegistered) {
            try {
                context.getContentResolver().registerContentObserver(WEATHER_URI, true, new SettingsObserver2(mainHandler, 4));
                observerRegistered = true;
            }
            catch (Throwable t) {
                if (observerErrorLogged.compareAndSet(false, true)) {
                    Log.w("FusionStatusBar", "weather provider unavailable", t);
                }
            }
        }
        executor.execute(new WeatherFetchTask(1, context));
    }

    public static void renderClock(TextView view) {
        // Any error from rendering is caught here and logged once, so the caller's size and layout
        // steps still run.
        try {
            StatusClock.renderText(view);
        }
        catch (Throwable t) {
            if (renderErrorLogged.compareAndSet(false, true)) {
                Log.w("FusionStatusBar", "custom clock render failed", t);
            }
        }
    }

    public static void renderText(TextView view) {
        String result = text;
        if (settings.customFormat) {
            Date date = new Date();
            // The date-style lookup runs only when the pattern has day tokens; otherwise
            // HookContext.DEFAULT is used.
            HookContext style = DatePatternUtil.containsDayTokens(settings.formatPattern) ? DateStyleResolver.resolve(date) : HookContext.DEFAULT;
            Locale locale = Locale.getDefault();
            String formatted = DatePatternUtil.formatDate(date, locale, settings.formatPattern, settings.weatherEnabled, format, style);
            // A null result from formatDate falls back to the captured view text.
            if (formatted != null) {
                result = formatted;
            }
        } else {
            result = DatePatternUtil.appendWithSpace(result, format, settings.weatherEnabled);
        }
        // setText is skipped when the text is unchanged.
        if (!result.contentEquals(view.getText())) {
            view.setText(result);
        }
        // Recorded even when setText was skipped, so bindView compares against what the view is
        // showing now.
        displayedText = result;
    }

    public static void resetTextSize(TextView view) {
        // Restore the view's original size in pixels (0 = TypedValue.COMPLEX_UNIT_PX)
        if (textSize > 0.0f && Math.abs(view.getTextSize() - textSize) > 0.5f) {
            view.setTextSize(0, textSize);
        }
        // Cleared so bindView no longer checks the view for drift from a custom size.
        baseTextSize = -1.0f;
    }
}
