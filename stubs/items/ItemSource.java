// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager under the name items.ItemSource (every app.compose.e_2 is one).
package items;

public interface ItemSource {
}
