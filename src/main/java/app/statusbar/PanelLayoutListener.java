/*
 * Reacts only to a layout of the host's current container, and only while the host's state is
 * still the one captured at creation; it then posts a DeferredLayoutTask of mode 5 for the target.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;

/** OnLayoutChangeListener that schedules a layout task when the host's child lays out while the expected page is current. */
public final class PanelLayoutListener implements View.OnLayoutChangeListener {
    public final ViewGroup target;
    public final ContainerHost exitSink;
    public final GroupContext tileKey;

    public PanelLayoutListener(ViewGroup target, ContainerHost host, GroupContext page) {
        this.exitSink = host;
        this.tileKey = page;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View panelChild, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ContainerHost listener = exitSink;
        View eventChild = panelChild;
        // Both checks compare identity, so a listener left on an earlier container or state does
        // nothing.
        if (listener.currentContainer != eventChild) {
            return;
        }
        GroupContext currentTile = listener.currentState;
        GroupContext expectedTile = tileKey;
        if (currentTile != expectedTile) {
            return;
        }
        DeferredLayoutTask task = new DeferredLayoutTask(listener, target, expectedTile, 5);
        // The task runs later, through the host's post, not inside this callback.
        listener.post(task);
    }
}
