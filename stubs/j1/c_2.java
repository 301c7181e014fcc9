// Stand-in for androidx.compose.ui.graphics.layer.GraphicsLayer (only held and passed here).
package j1;

public final class c_2 {
}
