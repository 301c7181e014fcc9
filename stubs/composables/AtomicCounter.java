// Stand-in for a Compose runtime atomic int (the count of pending work it guards) under the name composables.AtomicCounter.
package composables;

public final class AtomicCounter extends java.util.concurrent.atomic.AtomicInteger {
    public AtomicCounter(int initialValue) {
        super(initialValue);
    }
}
