package com.android.systemui.statusbar.phone;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Test fake of SystemUI's status-icon container (a host class): its ignored slots and the hooked members. */
public class StatusIconContainer extends LinearLayout {
    public final List<String> mIgnoredSlots = new ArrayList<>();

    public StatusIconContainer(Context context) {
        super(context);
    }

    public void setIgnoredSlots(List<String> slots) {
        mIgnoredSlots.clear();
        mIgnoredSlots.addAll(slots);
        requestLayout();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    public void showView(int state, View view) {
        view.setVisibility(VISIBLE);
    }

    /** Test fake of a status icon: the slot it shows. */
    public static class Icon extends View {
        private final String slot;

        public Icon(Context context, String slot) {
            super(context);
            this.slot = slot;
        }

        public String getSlot() {
            return slot;
        }
    }
}
