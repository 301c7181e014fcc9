/*
 * Creates threads that carry the stored name and are set up according to the mode fixed at
 * construction.
 */
package app.hook;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public final String threadName;

    public NamedThreadFactory(String threadName, int mode) {
        this.mode = mode;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Mode 0 gives a daemon thread, which does not keep the JVM alive. Any other mode gives a
        // non-daemon thread at priority 10, the Java maximum.
        switch (mode) {
            case 0:
                Thread configThread = new Thread(runnable, threadName);
                configThread.setDaemon(true);
                return configThread;
            default:
                Thread sampler = new Thread(runnable, threadName);
                sampler.setPriority(10);
                return sampler;
        }
    }
}
