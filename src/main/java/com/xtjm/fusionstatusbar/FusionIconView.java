package com.xtjm.fusionstatusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

import app.statusbar.DisplaySettings;
import app.statusbar.NetworkSignalMonitor;
import app.statusbar.NotificationWrapper;

/**
 * The module's fused status icon: battery, network (Wi-Fi) and mobile signal drawn as one icon.
 * The config gives the order of the three parts (their positions 0 to 2), their sizes in percent,
 * the overall icon and stroke scale, the vertical shift of the Wi-Fi and mobile parts, and whether
 * the Wi-Fi part and the charging mark are shown. The battery level and charging state come from
 * the system's battery broadcast; the Wi-Fi and mobile levels from NetworkSignalMonitor (parts
 * above a known level are drawn faint, all parts full while the level is unknown). In SystemUI it stands in for the native battery group; in the
 * app it is the live preview.
 */
public class FusionIconView extends View {
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private NotificationWrapper config = NotificationWrapper.defaults();
    private int tintColor = Color.WHITE;
    private int batteryLevel = 100;
    private boolean charging;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            readBattery(intent);
            invalidate();
        }
    };

    public FusionIconView(Context context) {
        this(context, null);
    }

    public FusionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        fill.setStyle(Paint.Style.FILL);
    }

    public void setPreviewConfig(NotificationWrapper config) {
        this.config = config != null ? config : NotificationWrapper.defaults();
        requestLayout();
        invalidate();
    }

    public void setTintColor(int color) {
        if (this.tintColor != color) {
            this.tintColor = color;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering returns the sticky battery broadcast, so the level is known at once.
        readBattery(getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        NetworkSignalMonitor.start(getContext().getApplicationContext() != null ? getContext().getApplicationContext() : getContext());
        NetworkSignalMonitor.addView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(batteryReceiver);
        super.onDetachedFromWindow();
    }

    /** Reads the sticky battery broadcast: level in percent and whether the device charges. */
    private void readBattery(Intent battery) {
        if (battery == null) {
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            this.batteryLevel = Math.round(level * 100.0F / scale);
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        this.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** The icon height in pixels: 14 dp times the icon scale. */
    private float baseHeight() {
        return 14 * density() * Math.max(50, Math.min(150, this.config.iconScale)) / 100.0F;
    }

    private int partCount() {
        return this.config.showWifiIcon ? 3 : 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = baseHeight();
        float gap = 2 * density();
        float width = height * 1.6F + height * 1.1F * (partCount() - 1) + gap * (partCount() - 1);
        setMeasuredDimension(resolveSize(Math.round(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.round(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplaySettings display = this.config.display;
        float height = baseHeight();
        float strokeWidth = Math.max(1.0F, density() * 1.2F * Math.max(50, Math.min(150, this.config.strokeScale)) / 100.0F);
        stroke.setStrokeWidth(strokeWidth);
        stroke.setColor(this.tintColor);
        fill.setColor(this.tintColor);
        float gap = 2 * density();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        float x = getPaddingLeft();
        // Parts are drawn in the order of their positions: 0 first, 2 last.
        for (int position = 0; position <= 2; position++) {
            if (display.leftMode == position) {
                x += drawBattery(canvas, x, top, height * display.opacity1 / 100.0F, height, display.enabled) + gap;
            } else if (display.rightMode == position && this.config.showWifiIcon) {
                float shift = height * display.offsetX / 100.0F;
                x += drawWifi(canvas, x, top + shift, height * display.opacity2 / 100.0F, height) + gap;
            } else if (display.thirdMode == position) {
                float shift = height * display.offsetY / 100.0F;
                x += drawSignal(canvas, x, top + shift, height * display.opacity3 / 100.0F, height) + gap;
            }
        }
    }

    /** Battery body with its fill by level and terminal; returns the width drawn. */
    private float drawBattery(Canvas canvas, float x, float top, float size, float height, boolean chargingMark) {
        float h = size * 0.7F;
        float w = size * 1.5F;
        float y = top + (height - h) / 2;
        float r = h * 0.25F;
        rect.set(x, y, x + w, y + h);
        canvas.drawRoundRect(rect, r, r, stroke);
        float inset = stroke.getStrokeWidth() * 1.5F;
        float level = Math.max(0, Math.min(100, this.batteryLevel)) / 100.0F;
        rect.set(x + inset, y + inset, x + inset + (w - 2 * inset) * level, y + h - inset);
        canvas.drawRect(rect, fill);
        rect.set(x + w, y + h * 0.3F, x + w + size * 0.1F, y + h * 0.7F);
        canvas.drawRect(rect, fill);
        if (chargingMark && this.charging) {
            canvas.drawLine(x + w * 0.55F, y - h * 0.15F, x + w * 0.45F, y + h * 1.15F, stroke);
        }
        return w + size * 0.1F;
    }

    /** Three Wi-Fi arcs and a dot; returns the width drawn. */
    private float drawWifi(Canvas canvas, float x, float top, float size, float height) {
        float cx = x + size / 2;
        float cy = top + (height + size) / 2;
        // Levels 0 to 4 light 0 to 3 arcs (level 4 and 3 both light all three).
        int level = NetworkSignalMonitor.wifiConnected() ? NetworkSignalMonitor.wifiLevel() : -1;
        for (int i = 1; i <= 3; i++) {
            float radius = size * i / 3.2F;
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            stroke.setAlpha(level < 0 || i <= Math.min(3, level) ? Color.alpha(this.tintColor) : Color.alpha(this.tintColor) / 3);
            canvas.drawArc(rect, 225, 90, false, stroke);
        }
        stroke.setAlpha(Color.alpha(this.tintColor));
        canvas.drawCircle(cx, cy - stroke.getStrokeWidth(), stroke.getStrokeWidth(), fill);
        return size;
    }

    /** Four rising signal bars; returns the width drawn. */
    private float drawSignal(Canvas canvas, float x, float top, float size, float height) {
        float barWidth = size / 6;
        float bottom = top + (height + size) / 2;
        int level = NetworkSignalMonitor.signalLevel();
        for (int i = 0; i < 4; i++) {
            float barHeight = size * (i + 1) / 4;
            float left = x + i * barWidth * 1.6F;
            rect.set(left, bottom - barHeight, left + barWidth, bottom);
            fill.setAlpha(level < 0 || i < level ? Color.alpha(this.tintColor) : Color.alpha(this.tintColor) / 3);
            canvas.drawRect(rect, fill);
        }
        fill.setAlpha(Color.alpha(this.tintColor));
        return barWidth * 1.6F * 3 + barWidth;
    }
}
