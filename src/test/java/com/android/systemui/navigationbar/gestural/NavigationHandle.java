package com.android.systemui.navigationbar.gestural;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** Test fake of SystemUI's gesture line (a host class), holding the hooked onDraw; it counts its own draws. */
public class NavigationHandle extends View {
    public int draws;

    public NavigationHandle(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draws++;
    }
}
