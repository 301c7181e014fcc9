/*
 * Hands update requests to the main thread and runs retries on a single-thread scheduled executor
 * shared by every instance. The static sequence gives all instances the same id counter.
 */
package app.statusbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

// schedule 把最新的更新参数交给主线程处理，未完成前只覆写参数；
// retry 在后台线程执行，retryCount 达到 3 后不再发起。
public final class ThrottledUpdater {
	public static final AtomicLong sequence = new AtomicLong();
	public static final ScheduledExecutorService sharedExecutor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(1));
	public boolean paused;
	public String url;
	public String token;
	public long lastSentAt;
	public int retryCount;
	public boolean retryPending;
	public EventConsumer pendingState;
	public boolean running;
	public FlagPair pendingOptions;
	public long pendingValue;
	public final SystemUiController store;
	public final ScheduledExecutorService executor;
	public final ExecutorWrapper mainExecutor;
	public final h1.d_2 dispatcher;
	public final AtomicLong idCounter;

	public ThrottledUpdater(MainActivity service) {
		Context app = service.getApplicationContext();
		store = new SystemUiController(app);
		executor = sharedExecutor;
		Handler handler = new Handler(Looper.getMainLooper());
		mainExecutor = new ExecutorWrapper(0, handler);
		dispatcher = new h1.d_2(13);
		idCounter = sequence;
	}

	/**
	 * Each call overwrites the pending values, but a task is posted only when neither running nor
	 * paused is set. For example, versions 5 then 6 arriving before running clears post one task
	 * and leave 6 in pendingValue.
	 */
	public final void schedule(long version, boolean base, boolean mainWindow) {
		pendingOptions = new FlagPair(base, mainWindow);
		pendingValue = version;
		if (!running && !paused) {
			running = true;
			UpdaterTask task = new UpdaterTask(this, 0);
			mainExecutor.execute(task);
		}
	}

	public final void retry() {
		// retryPending is set before the task is queued, so a second call returns early. With
		// retryCount at 3 or no url, nothing is queued.
		if (retryPending || url == null || retryCount >= 3) return;
		retryPending = true;
		UpdaterTask task = new UpdaterTask(this, 1);
		executor.execute(task);
	}
}
