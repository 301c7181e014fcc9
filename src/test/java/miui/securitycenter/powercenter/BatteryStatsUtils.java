// Test stand-in for the security center's battery stats helper (not on this machine): the stats whose screen-on time the battery page shows.
package miui.securitycenter.powercenter;

/** Stats since the last full charge with a fixed screen-on time, in microseconds. */
public class BatteryStatsUtils {
    public static long screenOnTimeUs;

    public static Object getBatteryStats() {
        return new Stats();
    }

    public static class Stats {
        public long getScreenOnTime(long elapsedRealtimeUs, int which) {
            return screenOnTimeUs;
        }
    }
}
