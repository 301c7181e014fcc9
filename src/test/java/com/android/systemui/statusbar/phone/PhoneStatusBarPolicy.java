package com.android.systemui.statusbar.phone;

/** Test fake of SystemUI's status-bar policy (a host class): its sound slots and their visibility. */
public class PhoneStatusBarPolicy {
    public String mSlotMute = "volume";
    public String mSlotZen = "zen";
    public boolean mMuteVisible = true;
    public boolean mZenVisible;

    public void updateVolumeZen() {
    }
}
