// Test stand-in for the security center's feature gates (not on this machine): one Context-taking gate of the shape the gate hooks look for.
package com.miui.securitycenter.video;

import android.content.Context;

/** The host's own answer: car-sickness mode is off on this device. */
public class VideoBoxGates {
    public static boolean isCarSicknessMode(Context context) {
        return false;
    }
}
