// Test stand-in for the security center's feature-support gates (not on this machine): the two gates the module opens.
package com.miui.securitycenter.utils;

/** The host's own answers: neither charge protection nor a game's fast launch is supported here. */
public class FeatureSupport {
    public static boolean isChargeProtectionSupported() {
        return false;
    }

    public static boolean isFastLaunchSupported(String packageName) {
        return false;
    }
}
