package com.xtjm.fusionstatusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop behind the status-bar preview: a dark vertical gradient like a wallpaper under the
 * status bar, with a thin bar along the top where the status bar sits.
 */
public class FusionPreviewBackdrop extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FusionPreviewBackdrop(Context context) {
        this(context, null);
    }

    public FusionPreviewBackdrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(0x33FFFFFF);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        paint.setShader(new LinearGradient(0, 0, 0, Math.max(1, height), 0xFF1C242C, 0xFF3A4A5C, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(0, 0, getWidth(), 2 * getResources().getDisplayMetrics().density, bar);
    }
}
