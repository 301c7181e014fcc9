package com.android.systemui.statusbar.notification.stack;

import android.content.Context;
import android.widget.FrameLayout;

/** Test fake of SystemUI's notification list (a host class), holding only the hooked and read members. */
public class NotificationStackScrollLayout extends FrameLayout {
    public final AmbientState mAmbientState = new AmbientState();

    public NotificationStackScrollLayout(Context context) {
        super(context);
    }

    public void updateTopPadding(float padding, boolean animate) {
        mAmbientState.mTopPadding = padding;
    }

    /** Test fake of the list's layout state. */
    public static final class AmbientState {
        public float mTopPadding;
    }
}
