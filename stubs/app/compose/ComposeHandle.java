// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager under the name app.compose.ComposeHandle (every app.compose.e_2 is one).
package app.compose;

public interface ComposeHandle {
}
