package com.miui.home.recents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Test fake of the launcher's back arrow (a host class): the hooked onDraw, which paints red, and the state the module reads, here a back swipe at its left edge. */
public class GestureBackArrowView extends View {
    public enum TriggerType { TRIGGER_TYPE_NONE, TRIGGER_TYPE_BACK }

    private int mPosition;
    private int mBackgroundWidth = 60;
    private float mBackgroundScale = 1f;
    private float mStartX;
    private float mStartY = 200f;
    private float mExpectBackHeight = 200f;
    private boolean mIconNeedDraw = true;
    private TriggerType mTriggerType = TriggerType.TRIGGER_TYPE_BACK;
    private Paint mArrowPaint = new Paint();

    public GestureBackArrowView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.RED);
    }
}
