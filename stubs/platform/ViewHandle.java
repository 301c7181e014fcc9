// Stand-in for androidx.compose.ui.platform.SoftwareKeyboardController under the name platform.ViewHandle; every z1.f2_2 is one.
package platform;

public interface ViewHandle {
}
