package com.miui.home.recents;

/** Test fake of the edge view's swipe listener (the host's GestureStubView$3), holding the hooked members; it keeps whether it was told to go back. */
public class GestureStubView$3 {
    public Boolean goBack;

    public void onSwipeStart(float x) {
    }

    public void onSwipeStop(boolean back, float x, boolean fling) {
        goBack = back;
    }
}
