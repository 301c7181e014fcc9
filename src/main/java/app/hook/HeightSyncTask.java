package app.hook;

import android.view.View;
import android.view.ViewGroup;

import app.statusbar.work.DispatchTask;

/**
 * Task that keeps a container's height in sync with its tile grid layout.
 *
 * <ul>
 *   <li>{@code DISPATCH} — posts a {@link DispatchTask} for the container.</li>
 *   <li>{@code POST_SYNC} / {@code POST_SYNC_ALT} — post a height sync if the
 *       owner is still bound to this container and layout.</li>
 *   <li>{@code SYNC} / {@code SYNC_ALT} and others — update the height through
 *       the owner's delegate, or set the layout-param and minimum heights.</li>
 * </ul>
 */
public final class HeightSyncTask implements Runnable {

    private static final int DISPATCH      = 0;
    private static final int POST_SYNC     = 1;
    private static final int POST_SYNC_ALT = 2;
    private static final int SYNC          = 3;
    private static final int SYNC_ALT      = 4;

    public final int kind;
    public final LayoutOwner owner;
    public final ViewGroup container;
    public final TileGridLayout config;

    public HeightSyncTask(LayoutOwner owner, ViewGroup container, TileGridLayout config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.container = container;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (kind) {
            case DISPATCH:
                // Dispatch posts without checking whether the owner is still bound to this
                // container.
                owner.post(new DispatchTask(container, owner, config));
                return;
            // Syncing takes two posts: POST_SYNC posts SYNC_ALT, and POST_SYNC_ALT posts SYNC. The
            // binding check is by reference, so an equal but different layout also counts as
            // stale.
            case POST_SYNC:
                // A stale task bails out if the owner has been bound to another
                // container or layout in the meantime.
                if (owner.attachedContainer == container
                        && owner.attachedLayout == config) {
                    owner.post(new HeightSyncTask(owner, container, config, SYNC_ALT));
                }
                return;
            case POST_SYNC_ALT:
                if (owner.attachedContainer == container
                        && owner.attachedLayout == config) {
                    owner.post(new HeightSyncTask(owner, container, config, SYNC));
                }
                return;
            // SYNC, SYNC_ALT and every other kind behave the same. A delegate, when present,
            // replaces the direct height update.
            case SYNC: {
                HeightDelegate delegate = owner.heightDelegate;
                if (delegate != null) {
                    delegate.update();
                } else {
                    View view = container;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int height = config.getGridHeight();
                    // The layout params are written only when the height differs, which avoids a
                    // needless setLayoutParams. With null params the height is not written, but
                    // the minimum height below still applies.
                    if (layoutParams != null && layoutParams.height != height) {
                        layoutParams.height = height;
                        view.setLayoutParams(layoutParams);
                    }
                    // The minimum height is only ever raised, never lowered, so a shrinking grid
                    // keeps its earlier minimum.
                    if (view.getMinimumHeight() < height) {
                        view.setMinimumHeight(height);
                    }
                }
                return;
            }
            case SYNC_ALT: {
                HeightDelegate delegate = owner.heightDelegate;
                if (delegate != null) {
                    delegate.update();
                } else {
                    View view = container;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int height = config.getGridHeight();
                    if (layoutParams != null && layoutParams.height != height) {
                        layoutParams.height = height;
                        view.setLayoutParams(layoutParams);
                    }
                    if (view.getMinimumHeight() < height) {
                        view.setMinimumHeight(height);
                    }
                }
                return;
            }
            default: {
                HeightDelegate delegate = owner.heightDelegate;
                if (delegate != null) {
                    delegate.update();
                } else {
                    View view = container;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int height = config.getGridHeight();
                    if (layoutParams != null && layoutParams.height != height) {
                        layoutParams.height = height;
                        view.setLayoutParams(layoutParams);
                    }
                    if (view.getMinimumHeight() < height) {
                        view.setMinimumHeight(height);
                    }
                }
                return;
            }
        }
    }
}
