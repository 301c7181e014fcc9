/*
 * Adapts a consumer of PixelCopy.Result to a CaptureCallback by passing on only the result's
 * integer status; input of any other type throws ClassCastException.
 */
package app.statusbar;

import android.view.PixelCopy;

import java.util.function.Consumer;

public final class PixelCopyStatusConsumer implements Consumer {

    public final CaptureCallback callback;

    public PixelCopyStatusConsumer(CaptureCallback onCaptureCompleted) {
        this.callback = onCaptureCompleted;
    }

    @Override
    public final void accept(Object obj) {
        int status = ((PixelCopy.Result) obj).getStatus();
        this.callback.accept(status);
    }
}
