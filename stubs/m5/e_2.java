// Stand-in for kotlinx.coroutines.scheduling.DefaultScheduler (Dispatchers.Default) under the name m5.e_2: a dispatcher element that runs tasks on a shared background pool.
package m5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e_2 implements p4.f_2 {
    private final ExecutorService pool;

    public e_2(int threads) {
        this.pool = Executors.newFixedThreadPool(threads, task -> {
            Thread thread = new Thread(task, "fusion-" + getClass().getSimpleName());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public p4.g_2 getKey() {
        return k5.n_2.KEY;
    }

    /** Runs task on the pool. */
    public void dispatch(Runnable task) {
        this.pool.execute(task);
    }
}
