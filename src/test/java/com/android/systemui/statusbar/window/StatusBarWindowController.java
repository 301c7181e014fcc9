package com.android.systemui.statusbar.window;

import android.content.Context;
import android.view.WindowManager;

/** Test fake of SystemUI's status-bar window controller (a host class): the hooked member and the fields it reads and sets. */
public class StatusBarWindowController {
    public final Context mContext;
    public int mBarHeight;
    public final WindowManager.LayoutParams mLpChanged = new WindowManager.LayoutParams();
    public final State mCurrentState = new State();

    /** The window state the height reads: whether an app launch animation runs. */
    public static class State {
        public boolean mIsLaunchAnimationRunning;
    }

    public StatusBarWindowController(Context context) {
        mContext = context;
    }

    public void refreshStatusBarHeight() {
    }
}
