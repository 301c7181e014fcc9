package com.miui.server;

/** Test fake of the system server's security manager (a host class). */
public class SecurityManagerService {
    /** Holds the hooked chain-start check; its own answer asks the user (false) and counts the asks. */
    public static class LocalService {
        public int asked;

        public boolean checkAllowStartActivity(String callerPackage, String calleePackage) {
            asked++;
            return false;
        }
    }
}
