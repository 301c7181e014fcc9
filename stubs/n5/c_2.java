// Stand-in for kotlinx.coroutines.sync.MutexImpl (c = isLocked, f = unlock(owner); lock suspends while it is held).
package n5;

import java.util.ArrayDeque;

public class c_2 {
    private final ArrayDeque<f5.h_2> waiters = new ArrayDeque<>();
    private boolean locked;
    private Object owner;

    public c_2(boolean locked) {
        this.locked = locked;
    }

    /** isLocked. */
    public synchronized boolean c() {
        return locked;
    }

    /** lock(owner): l4.m_2.a once held, or COROUTINE_SUSPENDED and cont is resumed when it is handed over. */
    public Object lock(Object owner, p4.c_2 cont) {
        f5.h_2 waiter;
        synchronized (this) {
            if (!locked) {
                locked = true;
                this.owner = owner;
                return l4.m_2.a;
            }
            waiter = new f5.h_2(cont);
            waiters.add(waiter);
        }
        return waiter.getResult();
    }

    /** unlock(owner): hands the lock to the next waiter that is still waiting, or frees it. */
    public void f(Object owner) {
        synchronized (this) {
            if (!locked) {
                throw new IllegalStateException("This mutex is not locked");
            }
            if (owner != null && this.owner != owner) {
                throw new IllegalStateException("This mutex is locked by " + this.owner + ", but " + owner + " is expected");
            }
            this.owner = null;
        }
        while (true) {
            f5.h_2 next;
            synchronized (this) {
                next = waiters.poll();
                if (next == null) {
                    locked = false;
                    return;
                }
            }
            if (next.tryResume(l4.m_2.a)) {
                return;
            }
        }
    }
}
