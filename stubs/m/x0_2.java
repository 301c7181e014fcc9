// Stand-in for androidx.compose.foundation.MutatorMutex (one mutation at a time: a new one cancels the running one and waits for the mutex).
package m;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public class x0_2 {
    /** The job of the running mutation, or null. */
    public final AtomicReference<f5.u0_2> current = new AtomicReference<>();
    public final n5.c_2 mutex = new n5.c_2(false);

    public x0_2() {
    }

    /** tryMutateOrCancel: job becomes the running mutation; the one before it is cancelled. */
    public final void begin(f5.u0_2 job) {
        f5.u0_2 previous = current.getAndSet(job);
        if (previous != null && previous != job) {
            previous.a(new CancellationException("Mutation interrupted by a newer one"));
        }
    }

    /** The mutation of job has ended. */
    public final void end(f5.u0_2 job) {
        current.compareAndSet(job, null);
    }
}
