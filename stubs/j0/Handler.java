// Stand-in for the text selection handles and toolbar holder under the name j0.Handler (showToolbar, hideToolbar; handle visibility).
package j0;

public class Handler {
    public boolean toolbarShown;
    public boolean startHandleVisible = true;
    public boolean endHandleVisible = true;

    public final void showToolbar() {
        toolbarShown = true;
    }

    public final void hideToolbar() {
        toolbarShown = false;
    }
}
