/*
 * Creates daemon threads whose name depends on a fixed variant given at construction. Daemon
 * threads do not keep the JVM alive by themselves.
 */
package app.statusbar;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    /**
     * Chosen once per factory, so every thread this factory creates carries the same name; there
     * is no counter to tell them apart.
     */
    public final int variant;

    public DaemonThreadFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Each variant names the daemon thread of one background worker.
        switch (variant) {
            // Each call builds a fresh Thread and marks it daemon before returning it, since
            // setDaemon must be called before the thread starts.
            case 0:
                Thread thread = new Thread(runnable, "FusionConfigurationBackup");
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(runnable, "FusionEditorDraft");
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(runnable, "FusionPreviewDecode");
                thread3.setDaemon(true);
                return thread3;
            case 3:
                Thread thread4 = new Thread(runnable, "FusionConfigStore");
                thread4.setDaemon(true);
                return thread4;
            case 4:
                Thread thread5 = new Thread(runnable, "FusionLayoutPresets");
                thread5.setDaemon(true);
                return thread5;
            case 5:
                Thread thread6 = new Thread(runnable, "FusionBatteryInfo");
                thread6.setDaemon(true);
                return thread6;
            case 6:
                Thread thread7 = new Thread(runnable, "fusion-weather");
                thread7.setDaemon(true);
                return thread7;
            // Any variant outside 0 to 6, negative values included, falls through to this name.
            default:
                Thread thread8 = new Thread(runnable, "fusion-telemetry");
                thread8.setDaemon(true);
                return thread8;
        }
    }
}
