// Stand-in for androidx.compose.ui.viewinterop's view holder under the name app.interop.ViewRef (owner = the hosted view).
package app.interop;

public class ViewRef {
    public final Object owner;

    public ViewRef(Object owner) {
        this.owner = owner;
    }
}
