// Stand-in for androidx.compose.foundation.gestures.Orientation.
package o;

public enum l1_2 {
    Vertical,
    Horizontal
}
