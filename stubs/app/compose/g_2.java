// Stand-in for androidx.compose.ui.contentcapture.ContentCaptureEventType (a appeared, b disappeared).
package app.compose;

public enum g_2 {
    a,
    b
}
