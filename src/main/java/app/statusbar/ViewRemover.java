/*
 * Deferred action tied to a ContainerHost. It always removes itself from pendingCallbacks first.
 * It then runs the wrapped action only if the host still holds the same container and is neither
 * released nor cancelled.
 */
package app.statusbar;

public final class ViewRemover implements Runnable {
    public final app.statusbar.ContainerHost owner;
    public final android.view.ViewGroup container;
    public final Runnable action;

    public ViewRemover(app.statusbar.ContainerHost f, android.view.ViewGroup d, Runnable e) {
        this.owner = f;
        this.container = d;
        this.action = e;
    }

    @Override
    public final void run() {
        final app.statusbar.ContainerHost owner = this.owner;
        owner.pendingCallbacks.remove(this);
        if (owner.currentContainer == container && !owner.released && !owner.cancelled) {
            action.run();
        }
    }
}
