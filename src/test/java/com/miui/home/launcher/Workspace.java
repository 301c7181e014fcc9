package com.miui.home.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Test fake of the launcher's workspace (a host class), holding the hooked members; it counts the swipes it handled itself. */
public class Workspace extends FrameLayout {
    public int ownSwipes;

    public Workspace(Context context) {
        super(context);
    }

    public boolean onVerticalGesture(int direction, MotionEvent event) {
        ownSwipes++;
        return true;
    }

    public void addInScreen(View child, long container, int screen, int x, int y, int spanX, boolean insert) {
        addView(child);
    }
}
