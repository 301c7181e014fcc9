/*
 * Robolectric tests for FusionIconView check how it measures under a preview config and how wide
 * it draws its battery fill. Battery levels arrive as sticky ACTION_BATTERY_CHANGED broadcasts.
 * Views are added to a FrameLayout that is an activity's content view, and the main looper is
 * idled before each view is measured and drawn. Fills are compared as ratios, so screen density
 * and the icon's absolute size cancel out.
 */
package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;

import app.statusbar.NotificationWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** H1: the fused icon sizes itself from the config and fills its battery by the battery level. */
@RunWith(RobolectricTestRunner.class)
public class FusionIconViewTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static int measuredWidth(FusionIconView view) {
        // UNSPECIFIED in both directions lets the view choose its own size from its config.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /** The icon is 14 dp high at scale 100; hiding Wi-Fi drops one part and its gap. */
    @Test
    public void measuresTheConfiguredParts() {
        float density = app.getResources().getDisplayMetrics().density;
        FusionIconView view = new FusionIconView(app);
        view.setPreviewConfig(NotificationWrapper.defaults().with("icon_scale", 100).with("show_wifi_icon", true));
        int withWifi = measuredWidth(view);
        assertEquals(Math.round(14 * density), view.getMeasuredHeight());
        view.setPreviewConfig(NotificationWrapper.defaults().with("icon_scale", 100).with("show_wifi_icon", false));
        // The expected drop is the Wi-Fi part plus its gap. At density 1 that is 14 × 1.1 = 15.4
        // plus 2, so 17.4 px. The 1 px tolerance absorbs rounding to whole pixels.
        assertEquals(withWifi - 14 * density * 1.1f - 2 * density, measuredWidth(view), 1.0f);
    }

    /** Width of the battery fill (the first rectangle drawn) once attached at the given level. */
    private float batteryFill(FrameLayout parent, int level) {
        // A sticky broadcast is still delivered to receivers registered after it was sent, so the
        // view attached below can see this level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        FusionIconView view = new FusionIconView(app);
        parent.addView(view);
        // Runs main-thread work that the attach or the broadcast posted, before the fill is read.
        ShadowLooper.idleMainLooper();
        return fillOf(view);
    }

    private static float fillOf(FusionIconView view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A one-element array lets the anonymous Canvas write the result; -1 means nothing has
        // been drawn yet.
        float[] width = {-1};
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Only the first rectangle counts, so later rectangles never overwrite it.
                if (width[0] < 0) width[0] = rect.width();
            }
        });
        return width[0];
    }

    @Test
    public void batteryFillFollowsTheLevel() {
        FrameLayout parent = new FrameLayout(app);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        ShadowLooper.idleMainLooper();
        // Each fill comes from a new view; 40 / 100 gives 0.4 whatever the full width is.
        assertEquals(0.4f, batteryFill(parent, 40) / batteryFill(parent, 100), 0.01f);
    }

    /** A battery broadcast after attach reaches the icon, which then fills by the new level. */
    @Test
    public void batteryFillFollowsALaterBroadcast() {
        FrameLayout parent = new FrameLayout(app);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        ShadowLooper.idleMainLooper();
        float full = batteryFill(parent, 100);
        // The parent was empty before batteryFill, so its child 0 is the view attached at level
        // 100.
        FusionIconView view = (FusionIconView) parent.getChildAt(0);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ShadowLooper.idleMainLooper();
        assertEquals(0.4f, fillOf(view) / full, 0.01f);
    }
}
