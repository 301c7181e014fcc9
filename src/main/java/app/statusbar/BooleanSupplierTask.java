/*
 * BooleanSupplier whose result depends on kind. Kind 0 starts a restore on a BackupController and
 * reports true. Any other kind reports whether a PendingTasks holder has any entries.
 */
package app.statusbar;

public final class BooleanSupplierTask implements java.util.function.BooleanSupplier {
    public final int kind;
    public final Object owner;

    public BooleanSupplierTask(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (kind) {
            case 0:
                ((app.statusbar.BackupController) owner).startRestore(null);
                return true;
            default:
                final app.statusbar.PendingTasks holder = (app.statusbar.PendingTasks) owner;
                // The emptiness check runs while holding the holder's own monitor.
                synchronized (holder) {
                    return !((java.util.HashMap) holder.entries).isEmpty();
                }
        }
    }
}
