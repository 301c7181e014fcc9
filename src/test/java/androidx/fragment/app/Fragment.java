// Test stand-in for the AndroidX Fragment that the security center bundles (not on this machine): the members its page hooks use.
package androidx.fragment.app;

import android.content.Context;

/** A fragment attached to a context; resume and destroy do nothing here. */
public class Fragment {
    private Context context;

    public void onAttach(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
