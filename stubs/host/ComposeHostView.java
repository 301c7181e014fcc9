// Stand-in for androidx.compose.ui.platform.ComposeView under the name host.ComposeHostView (a z1.g1_2).
package host;

public final class ComposeHostView extends z1.g1_2 {
    public ComposeHostView(android.content.Context context) {
        super(context);
    }
}
