// Stand-in for the callback EmojiCompat's background loader wraps around its caller's (shuts the executor down after telling it).
package fonts;

import java.util.concurrent.ThreadPoolExecutor;

import runtime.LoaderCallback;

/** Hands the outcome on to the callback, then shuts the loading executor down. */
public class LoadCallbackWrapper implements LoaderCallback {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackWrapper(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
