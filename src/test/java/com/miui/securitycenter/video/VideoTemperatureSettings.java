// Test stand-in for the security center's video temperature settings (not on this machine): the protection the module restores.
package com.miui.securitycenter.video;

/** One instance; the protection starts lifted, as the limit switch leaves it. */
public class VideoTemperatureSettings {
    private static final VideoTemperatureSettings INSTANCE = new VideoTemperatureSettings();
    public boolean protectionOff = true;

    public static VideoTemperatureSettings getInstance() {
        return INSTANCE;
    }

    public boolean isProtectionOff() {
        return protectionOff;
    }

    public void restoreProtection() {
        protectionOff = false;
    }
}
