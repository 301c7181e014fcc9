// Stand-in for androidx.compose.ui.platform.SoftwareKeyboardController (only held and passed here).
package z1;

public interface f2_2 extends platform.ViewHandle {
}
