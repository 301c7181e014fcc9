/*
 * Supplies either a label pair for a tile view (kind 0) or a component that MainActivity collects
 * for a string key (any other kind); callback and arg are cast to suit the kind.
 */
package app.statusbar;

import android.view.KeyEvent;
import android.view.View;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.Supplier;

public final class TileLabelSupplier implements Supplier {
    public final int kind;
    public final KeyEvent.Callback callback;
    public final Object arg;

    public TileLabelSupplier(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.callback = callback;
        this.arg = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0: {
                View view = (View) this.callback;
                GroupMember member = (GroupMember) this.arg;
                // The label and secondary label are both read from the view's state field.
                Object fieldIfPresent = FusionConfigUtils.getFieldIfPresent(view, "state");
                Object fieldIfPresent2 = FusionConfigUtils.getFieldIfPresent(fieldIfPresent, "label");
                Object fieldIfPresent3 = FusionConfigUtils.getFieldIfPresent(fieldIfPresent, "secondaryLabel");
                // The result is always a two-element array: the label falls back to the member
                // name and the secondary label to an empty string, including when the field is not
                // a CharSequence.
                return new String[]{fieldIfPresent2 instanceof CharSequence ? fieldIfPresent2.toString() : member.name,
                        fieldIfPresent3 instanceof CharSequence ? fieldIfPresent3.toString() : ""};
            }
            default:
                return ((MainActivity) this.callback).collectComponent((String) this.arg);
        }
    }
}
