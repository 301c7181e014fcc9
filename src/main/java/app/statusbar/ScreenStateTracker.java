package app.statusbar;

/**
 * Screen state of the process as the screen branch of SystemStartReceiver reports it: screenFlag
 * is true while the screen is off, and screenEpoch counts the on/off transitions.
 */
public abstract class ScreenStateTracker {
    public static volatile boolean screenFlag;
    public static volatile long screenEpoch;

    public static void onScreenChanged(boolean screenOn) {
        screenFlag = !screenOn;
    }
}
