package com.android.systemui.statusbar.phone;

import android.content.Context;
import android.widget.FrameLayout;

/** Test fake of SystemUI's status-bar view (a host class), holding only the hooked member. */
public class PhoneStatusBarView extends FrameLayout {
    public PhoneStatusBarView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
