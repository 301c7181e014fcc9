package com.miui.home.recents;

import android.view.MotionEvent;

/** Test fake of the launcher's back-gesture touch processor (a host class), holding the hooked member. */
public class GesturesBackTouchProcessor {
    public void onPointerEvent(MotionEvent event, GestureStubView view) {
    }
}
