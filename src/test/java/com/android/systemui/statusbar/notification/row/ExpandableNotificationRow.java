package com.android.systemui.statusbar.notification.row;

import android.content.Context;
import android.widget.FrameLayout;

/** Test fake of SystemUI's notification row (a host class): its background view and the hooked member. */
public class ExpandableNotificationRow extends FrameLayout {
    public final NotificationBackgroundView mBackgroundNormal;

    public ExpandableNotificationRow(Context context) {
        super(context);
        mBackgroundNormal = new NotificationBackgroundView(context);
        addView(mBackgroundNormal);
    }

    @Override
    protected void onFinishInflate() {
    }
}
