package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.statusbar.ConfigBroadcasts;
import app.statusbar.ConfigSessionManager;
import app.statusbar.ControlUtils;
import app.statusbar.DialogHolder;
import app.statusbar.DialogHost;
import app.statusbar.NotificationWrapper;
import app.statusbar.SheetManager;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** S5, S6 and S10: the status page's preview and its layout and telemetry sub-pages (the size sub-page's sliders are rows of the same kind). */
@RunWith(RobolectricTestRunner.class)
public class StatusPageTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // A fresh process: the session singleton of an earlier test writes to that test's app.
        ConfigSessionManager.instance = null;
        activity = MainActivityTest.start();
    }

    /** Clicks the status page's row that shows summary and returns the content of the sub-page it opens. */
    private LinearLayout open(TextView summary) {
        ((View) summary.getParent()).performClick();
        DialogHost sheets = ((SheetManager) activity.getSettingsControls().holder).backdrop;
        DialogHolder sheet = (DialogHolder) sheets.entries.get(sheets.entries.size() - 1);
        return (LinearLayout) ((d0.v_2) sheet.options.c).captured;
    }

    /** The real Switch or SeekBar that a row keeps under the title titleRes. */
    private View control(View view, int titleRes) {
        if ((view instanceof Switch || view instanceof SeekBar) && activity.getString(titleRes).contentEquals(String.valueOf(view.getContentDescription()))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = control(((ViewGroup) view).getChildAt(i), titleRes);
            if (found != null) return found;
        }
        return null;
    }

    /** A user's key step up on a slider; its new progress. */
    private static int stepUp(View slider) {
        SeekBar bar = (SeekBar) slider;
        int before = bar.getProgress();
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertNotEquals(before, bar.getProgress());
        return bar.getProgress();
    }

    /** Waits for actual (the stored or published config, written by the session's worker) to be expected. */
    private static void assertSoon(int expected, IntSupplier actual) throws InterruptedException {
        for (int i = 0; i < 500 && actual.getAsInt() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, actual.getAsInt());
    }

    /** Colour of the battery outline, the first shape the preview draws. */
    private static int outlineColor(View preview) {
        int[] color = {0};
        preview.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                if (color[0] == 0) color[0] = paint.getColor();
            }
        });
        return color[0];
    }

    /** S5: the preview shows the applied config, light on the dark backdrop or dark on the clear choice. */
    @Test
    public void previewFollowsTheConfigAndTheModeChoice() {
        FusionIconView preview = activity.previewView;
        activity.applyConfig(activity.config.with("icon_scale", 150));
        preview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(Math.round(21 * activity.getResources().getDisplayMetrics().density), preview.getMeasuredHeight());
        preview.layout(0, 0, preview.getMeasuredWidth(), preview.getMeasuredHeight());
        RadioGroup mode = activity.findViewById(R.id.preview_mode);
        mode.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, activity.previewBackdrop.getVisibility());
        assertEquals(Color.BLACK, outlineColor(preview));
        mode.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.previewBackdrop.getVisibility());
        assertEquals(Color.WHITE, outlineColor(preview));
    }

    /** S6: the layout sub-page's status-bar height slider (32 to 96 dp) saves the height. */
    @Test
    public void layoutSubPageSavesTheStatusBarHeight() throws Exception {
        assertSoon(32 + stepUp(control(open(activity.layoutSummary), R.string.ui_control_settings_status_height)), () -> ControlUtils.loadConfig(activity).statusBarHeight);
    }

    /** S10: a telemetry item's switch is saved and the saved config is published to SystemUI. */
    @Test
    public void telemetrySubPageSavesAndPublishesAnItem() throws Exception {
        Switch temperatures = (Switch) control(open(activity.telemetrySummary), R.string.telemetry_temperatures);
        int on = temperatures.isChecked() ? 0 : 1;
        temperatures.performClick();
        assertSoon(on, () -> ControlUtils.loadConfig(activity).telemetry.isEnabled(0) ? 1 : 0);
        assertSoon(on, () -> {
            int published = -1;
            for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents().toArray(new Intent[0])) {
                if (ConfigBroadcasts.ACTION_PUBLISH_CONFIG.equals(intent.getAction()) && "com.android.systemui".equals(intent.getPackage())) {
                    published = NotificationWrapper.fromBundle(intent.getExtras()).telemetry.isEnabled(0) ? 1 : 0;
                }
            }
            return published;
        });
    }
}
