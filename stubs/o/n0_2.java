// Stand-in for the default press handler of androidx.compose.foundation.gestures.TapGestureDetectorKt (NoPressGesture).
package o;

public final class n0_2 {
}
