// Stand-in for a foundation gestures constant (a = the default scroll motion duration scale, 1).
package o;

public final class f0_2 {
    public static final float a = 1.0F;
}
