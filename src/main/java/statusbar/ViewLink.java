package statusbar;

import android.view.View;

import java.lang.ref.WeakReference;

/** The partner a view is linked to, held weakly. */
public final class ViewLink {
    public final WeakReference<View> reference;

    public ViewLink(View partner) {
        this.reference = new WeakReference<>(partner);
    }
}
