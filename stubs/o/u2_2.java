// Stand-in for androidx.compose.foundation.gestures.TapGestureDetectorKt (a = NoPressGesture, c = detectTapGestures).
package o;

public final class u2_2 {
    public static final n0_2 a = new n0_2();

    /** detectTapGestures(onPress, onTap): the stand-in delivers no pointer events, so detection ends at once. */
    public static Object c(Object pointerInputScope, Object onPress, Object onTap, p4.c_2 continuation, int defaults) {
        return l4.m_2.a;
    }
}
