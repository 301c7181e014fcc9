package com.android.systemui.statusbar.notification.row;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** Test fake of SystemUI's notification background (a host class), holding the hooked onDraw; it counts its own draws. */
public class NotificationBackgroundView extends View {
    public int draws;

    public NotificationBackgroundView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draws++;
    }
}
