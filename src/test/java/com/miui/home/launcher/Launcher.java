package com.miui.home.launcher;

import android.app.Activity;

/** Test fake of the launcher's activity (a host class): the hooked onResume and the state the module reads to tell it idle. */
public class Launcher extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean isInEditing() {
        return false;
    }

    public boolean isFolderOpened() {
        return false;
    }

    public StateManager getStateManager() {
        return new StateManager();
    }

    public static class StateManager {
        public State getState() {
            return State.NORMAL;
        }
    }

    public enum State { NORMAL }
}
