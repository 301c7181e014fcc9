package app.statusbar;

/**
 * kind 0 expects a GroupContext target; any other kind expects a LayoutRefresher. A
 * mismatched target fails the cast.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Refresh and invalidate up to three times, 96 ms and then 160 ms apart
                GroupContext group = (GroupContext) this.target;
                // A stopped group ends the chain, and settleCount keeps its value.
                if (!group.stopped) {
                    group.refresh();
                    group.invalidate();
                    int i = group.settleCount + 1;
                    group.settleCount = i;
                    if (i < 3) {
                        // Example: the first run sets settleCount to 1 and reposts after 96 ms,
                        // the second sets 2 and reposts after 160 ms, and the third stops.
                        group.postDelayed(this, i == 1 ? 96L : 160L);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Run the callback when a view is visible, then update the registration
                LayoutRefresher checker = (LayoutRefresher) this.target;
                // The flag is cleared before the callback, so a new run can be scheduled from
                // within it.
                checker.isScheduled = false;
                if (!checker.anyViewVisible()) {
                    checker.updateRegistration();
                    return;
                } else {
                    ((Runnable) checker.scrollConfig).run();
                    checker.updateRegistration();
                    return;
                }
        }
    }
}
