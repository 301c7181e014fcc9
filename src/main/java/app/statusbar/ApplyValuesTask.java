/*
 * Replays a BlurState's map of method names to argument arrays onto one view through
 * BlurHelper.invokeMethod, with type choosing whether the arguments are passed raw or adjusted.
 */
package app.statusbar;

import android.view.View;

import java.util.Map;
import java.util.Set;

/** Task that applies the owner's stored property values to a view; the default mode adjusts each value first. */
public final class ApplyValuesTask implements Runnable {
    public final BlurState owner;
    public final View view;
    public ApplyValuesTask(BlurState owner, View view, int type) {
        this.type = type;
        this.owner = owner;
        this.view = view;
    }

    public final int type;


    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0 passes each stored argument array unchanged, in the map's own iteration
                // order.
                for (Map.Entry<String, Object[]> entry : (Set<Map.Entry<String, Object[]>>) this.owner.props.entrySet()) {
                    String methodName = entry.getKey();
                    BlurHelper.invokeMethod(this.view, methodName, entry.getValue());
                }

                break;
            default:
                BlurState owner = this.owner;
                for (Map.Entry<String, Object[]> entry2 : (Set<Map.Entry<String, Object[]>>) owner.props.entrySet()) {
                    String key2 = entry2.getKey();
                    // Each array goes through BlurHelper.adjustBlurArgs with the owner and its key
                    // before the call.
                    Object[] adjusted = BlurHelper.adjustBlurArgs(owner, entry2.getKey(), entry2.getValue());
                    BlurHelper.invokeMethod(view, key2, adjusted);
                }

                break;
        }
    }

}
