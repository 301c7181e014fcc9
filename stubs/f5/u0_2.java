// Stand-in for kotlinx.coroutines.Job (a = cancel).
package f5;

import java.util.concurrent.CancellationException;

public interface u0_2 extends p4.f_2 {
    /** cancel(cause); a null cause means a plain cancellation. */
    void a(CancellationException cause);

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    @Override
    default p4.g_2 getKey() {
        return s_2.e;
    }
}
