/*
 * Launches a named shortcut for a context. Kind 0 only reposts a kind 1 copy onto
 * ContextHelper.mainHandler, so the launch runs on that handler's thread rather than on the
 * caller's.
 */
package app.statusbar;

public final class ContextRunnable implements Runnable {
    public final int kind;
    public final android.content.Context context;
    public final String name;

    public ContextRunnable(final android.content.Context context, final String name, final int kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ContextHelper.mainHandler.post(new ContextRunnable(this.context, this.name, 1));
                break;
            default:
                app.statusbar.FusionConfigUtils.launchShortcut(this.context, this.name);
                break;
        }
    }
}
