// Stand-in for androidx.compose.ui.platform.ComposeView under its real name (a z1.g1_2).
package androidx.compose.ui.platform;

public final class ComposeView extends z1.g1_2 {
    public ComposeView(android.content.Context context) {
        super(context);
    }
}
