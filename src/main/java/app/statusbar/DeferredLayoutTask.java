/*
 * Runs one of several deferred steps for a container view, chosen by mode. Mode 0 posts a
 * DispatchTask through the host. Modes 1 and 2 check that the host still shows the same container
 * and state, then post themselves again as modes 3 and 4. Every other mode either lets the host's
 * runner poll or resizes the container from the row counts in its GroupContext.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;

import app.cyrebex.DispatchTask;

public final class DeferredLayoutTask implements Runnable {

    /**
     * Selects the branch in run: 0 posts a DispatchTask, 1 and 2 check and repost, and any other
     * value resizes the container or polls.
     */
    public final int mode;

    public final ContainerHost host;

    public final ViewGroup container;

    public final GroupContext groupContext;

    public DeferredLayoutTask(ContainerHost host, ViewGroup viewGroup, GroupContext groupContext, int mode) {
        this.mode = mode;
        this.host = host;
        this.container = viewGroup;
        this.groupContext = groupContext;
    }

    @Override
    public final void run() {
        GroupContext context;
        ViewGroup viewGroup;
        ContainerHost rebindHost;
        // Only mode 0 breaks out of the switch to the post at the bottom; every other case returns
        // inside the switch.
        switch (mode) {
            case 0:
                viewGroup = this.container;
                rebindHost = this.host;
                context = this.groupContext;
                break;
            case 1:
            case 2:
                ContainerHost owner = this.host;
                // If the host has moved to another container or state since this task was built,
                // the task is dropped, so an outdated pass never reaches the resize step.
                if (owner.currentContainer != this.container || owner.currentState != this.groupContext) {
                    return;
                }

                // Mode 1 becomes 3 and mode 2 becomes 4, and the follow-up runs on a later post
                // rather than inline.
                owner.post(new DeferredLayoutTask(owner, this.container, this.groupContext, (this.mode == 1) ? 3 : 4));
                return;
            case 3:
            case 4:
                ContainerHost bar = this.host;
                AckRetryScheduler runner = bar.runner;

                // When the host has a runner, the height calculation is skipped and only the
                // runner's polling happens.
                if (runner != null) {
                    runner.pollVisibility();
                } else {

                    View view = this.container;
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    GroupContext state = this.groupContext;
                    int itemCount = state.rowCount;
                    int itemHeightPx = state.rowHeight;
                    int spacingPx = state.rowSpacing;

                    // Rows plus the gaps between them, scaled by the configured percentage.
                    int safeCount = Math.max(0, itemCount);
                    // n rows have n-1 gaps, and a zero or negative count gives neither. For
                    // example, 3 rows of 40 px with 8 px spacing give 120 + 16 = 136.
                    int gapCount = Math.max(0, safeCount - 1);
                    int totalContentHeight = itemHeightPx * safeCount + spacingPx * gapCount;
                    // When scaling is enabled with 50, 50 * 136 / 100 gives 68. When it is
                    // disabled, 100 leaves the height unchanged. The floor of 1 means an empty
                    // list still gets 1 px.
                    int targetHeightPx = Math.max(1,
                            Math.round(
                                    (state.settings.enabled ? state.settings.scalePercent : 100)
                                            * totalContentHeight
                                            / 100.0f));

                    // Layout params are written back only when the height actually changes. A view
                    // without params skips this step but still gets its minimum height set.
                    if (params != null && params.height != targetHeightPx) {
                        params.height = targetHeightPx;
                        view.setLayoutParams(params);
                    }
                    // The minimum height is only ever raised here, never lowered.
                    if (view.getMinimumHeight() < targetHeightPx) {
                        view.setMinimumHeight(targetHeightPx);
                    }
                }
                return;
            default:
                ContainerHost presenter = this.host;
                AckRetryScheduler runner2 = presenter.runner;

                // Same calculation as modes 3 and 4, applied to any mode outside 0 to 4.
                if (runner2 != null) {
                    runner2.pollVisibility();
                } else {

                    View view2 = this.container;
                    ViewGroup.LayoutParams params2 = view2.getLayoutParams();
                    GroupContext state2 = this.groupContext;
                    int itemCount2 = state2.rowCount;
                    int itemHeightPx2 = state2.rowHeight;
                    int spacingPx2 = state2.rowSpacing;

                    int safeCount2 = Math.max(0, itemCount2);
                    int gapCount2 = Math.max(0, safeCount2 - 1);
                    int totalContentHeight2 = itemHeightPx2 * safeCount2 + spacingPx2 * gapCount2;
                    int targetHeightPx2 = Math.max(1,
                            Math.round(
                                    (state2.settings.enabled ? state2.settings.scalePercent : 100)
                                            * totalContentHeight2
                                            / 100.0f));

                    if (params2 != null && params2.height != targetHeightPx2) {
                        params2.height = targetHeightPx2;
                        view2.setLayoutParams(params2);
                    }
                    if (view2.getMinimumHeight() < targetHeightPx2) {
                        view2.setMinimumHeight(targetHeightPx2);
                    }
                }
                return;
        }
        // Reached only in mode 0, with the fields captured in that case.
        rebindHost.post(new DispatchTask(viewGroup, rebindHost, context));
    }
}
