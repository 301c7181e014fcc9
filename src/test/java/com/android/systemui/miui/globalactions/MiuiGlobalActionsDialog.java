package com.android.systemui.miui.globalactions;

import android.content.Context;
import android.view.View;

/** Test fake of SystemUI's power menu (a host class): its slider, its context and the hooked member. */
public class MiuiGlobalActionsDialog {
    public final Context mContext;
    public final View mSliderView;

    public MiuiGlobalActionsDialog(Context context, View slider) {
        mContext = context;
        mSliderView = slider;
    }

    public void showDialog() {
    }
}
