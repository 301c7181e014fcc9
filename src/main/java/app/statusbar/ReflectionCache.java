package app.statusbar;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Launcher back-gesture reflection: per view class, the readiness feedback method found there (an
 * empty Optional when there is none), and the one-time flag of its warning.
 */
public final class ReflectionCache {
    public static final ConcurrentHashMap feedbackMethods = new ConcurrentHashMap();
    public static final AtomicBoolean warningLogged = new AtomicBoolean();
}
