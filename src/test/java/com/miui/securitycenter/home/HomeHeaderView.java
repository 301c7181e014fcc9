// Test stand-in for the security center's home header (not on this machine): the status line the warning hook watches.
package com.miui.securitycenter.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** updateStatus shows the status text, making its view on the first call. */
public class HomeHeaderView extends FrameLayout {
    public TextView statusTextView;

    public HomeHeaderView(Context context) {
        super(context);
    }

    public void updateStatus(CharSequence status) {
        if (statusTextView == null) {
            statusTextView = new TextView(getContext());
            addView(statusTextView);
        }
        statusTextView.setText(status);
    }
}
