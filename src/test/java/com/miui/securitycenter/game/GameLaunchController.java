// Test stand-in for the security center's game launch controller (not on this machine): the launch call and the game it is for.
package com.miui.securitycenter.game;

/** A controller for one game; onLaunch counts the host's own launch work. */
public class GameLaunchController {
    public final String packageName;
    public int launches;

    public GameLaunchController(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void onLaunch(boolean launching) {
        launches++;
    }
}
