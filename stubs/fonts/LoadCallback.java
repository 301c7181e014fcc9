// Stand-in for the same wrapping callback under the name one version uses; a LoadCallbackWrapper.
package fonts;

import java.util.concurrent.ThreadPoolExecutor;

import runtime.LoaderCallback;

/** The wrapping callback; helper is the caller's callback (a runtime.LoaderCallback). */
public final class LoadCallback extends LoadCallbackWrapper {
    public LoadCallback(Object helper, ThreadPoolExecutor executor) {
        super((LoaderCallback) helper, executor);
    }
}
