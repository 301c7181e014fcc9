package com.android.systemui.navigationbar.views;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** Test fake of SystemUI's navigation bar (a host class): the members the gesture-line installer looks up. */
public class NavigationBar {
    public Context mContext;
    public int mNavBarMode;
    public WindowManager mWindowManager;
    public EdgeBackGestureHandler mEdgeBackGestureHandler;
    public View mFrame;

    public void updateViewLayout(int rotation) {
    }

    public WindowManager.LayoutParams getBarLayoutParamsForRotation(int rotation) {
        return new WindowManager.LayoutParams();
    }

    public void setImeWindowStatus(int displayId, int visibility, int backDisposition, boolean showImeSwitcher) {
    }

    public static class EdgeBackGestureHandler {
        public boolean mIsButtonForcedVisible;
    }
}
