package com.android.systemui.statusbar.views;

import android.content.Context;
import android.widget.LinearLayout;

/** Test fake of SystemUI's status-bar battery group (a host class), holding only the hooked member. */
public class MiuiStatusBatteryContainer extends LinearLayout {
    public MiuiStatusBatteryContainer(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
