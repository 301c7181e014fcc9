// Stand-in for androidx.compose.ui.contentcapture.ContentCaptureEventType.
package b1;

public enum g_2 {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
