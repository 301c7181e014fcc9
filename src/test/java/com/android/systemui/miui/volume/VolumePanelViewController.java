package com.android.systemui.miui.volume;

import android.view.View;

/** Test fake of SystemUI's volume panel (a host class): its expanded backdrop and the hooked member. */
public class VolumePanelViewController {
    public final View mExpandBgView;

    public VolumePanelViewController(View expandBackground) {
        mExpandBgView = expandBackground;
    }

    public void showH(int reason) {
    }
}
