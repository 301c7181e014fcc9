// Test stand-in for the security center's home card binder (not on this machine): a bind call of a card holder with the hooked views.
package com.miui.securitycenter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** bind shows a card's warning: its title, summary and red dot. */
public class HomeCardBinder {
    public static class CardHolder {
        public TextView titleTextView;
        public TextView summaryTextView;
        public ImageView redPointView;
    }

    public void bind(int position, CardHolder holder) {
        holder.titleTextView.setText("Virus scan");
        holder.summaryTextView.setText("3 risks found");
        holder.redPointView.setVisibility(View.VISIBLE);
    }
}
