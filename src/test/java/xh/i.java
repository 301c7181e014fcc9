// Test stand-in for the security center's battery capacity helper (not on this machine): j gives the full-charge capacity in µAh; the design capacity (i) stays unknown.
package xh;

public class i {
    public static long j() {
        return 4_500_000L;
    }
}
