/*
 * Runnable with two modes for a PresetDialogController. Kind 0 loads preset items and posts either
 * the list or a failure action back through the controller's handler. Any other kind clears the
 * busy flag and shows a read-failed toast.
 */
package app.statusbar;

import android.os.Handler;

import app.cyrebex.DispatchTask;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.IOException;
import java.util.List;

public final class DeferredAction implements Runnable {
    public final PresetDialogController owner;
    public final int kind;

    public DeferredAction(PresetDialogController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        List list;

        switch(kind) {
        case 0:
            final PresetDialogController controller = this.owner;
            final Handler h = controller.handler;

            try {
                list = controller.contextHelper.loadItems();
            } catch(IOException | RuntimeException ignored) {
                // Kind 1 is posted rather than run here, so the busy reset and toast happen on the
                // handler's thread.
                h.post(new DispatchTask(13, controller, new DeferredAction(controller, 1)));
                return;
            }

            h.post(new DispatchTask(13, controller, new DispatchTask(12, controller, list)));
            return;

        default:
            final PresetDialogController controller2 = this.owner;
            controller2.busy = false;
            controller2.showToast(R.string.preset_read_failed);
            break;
        }
    }
}
