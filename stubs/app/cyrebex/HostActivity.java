// Stand-in for androidx.activity.ComponentActivity under the name app.cyrebex.HostActivity (callbackRegistry: callbacks run once the activity is created); every HostContext is one.
package app.cyrebex;

import android.os.Bundle;

import java.util.ArrayList;

public class HostActivity extends b.j_2 {
    /** Callbacks that need a created activity: run at creation, or at once when it is created. */
    public static final class CreateCallbacks {
        private final ArrayList<Runnable> pending = new ArrayList<>();
        private boolean created;

        public void register(Runnable callback) {
            if (this.created) {
                callback.run();
            } else {
                this.pending.add(callback);
            }
        }

        void dispatchCreated() {
            this.created = true;
            for (Runnable callback : new ArrayList<>(this.pending)) {
                callback.run();
            }
            this.pending.clear();
        }
    }

    public final CreateCallbacks callbackRegistry = new CreateCallbacks();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.callbackRegistry.dispatchCreated();
    }
}
