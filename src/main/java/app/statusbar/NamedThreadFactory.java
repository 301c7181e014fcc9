package app.statusbar;

import java.util.concurrent.ThreadFactory;

/** ThreadFactory that names its threads; mode 0 makes them daemons, any other mode gives them maximum priority. */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Mode 0 sets daemon status; any other mode sets maximum priority instead.
     */
    public final int mode;
    public final String name;

    public NamedThreadFactory(String name, int mode) {
        this.mode = mode;
        this.name = name;
    }

    @Override public final Thread newThread(Runnable r) {
        // Every thread from this factory gets the same name, so names do not tell them apart.
        Thread t = new Thread(r, name);
        if (mode == 0) {
            t.setDaemon(true);
        } else {
            t.setPriority(Thread.MAX_PRIORITY);
        }
        return t;
    }
}
