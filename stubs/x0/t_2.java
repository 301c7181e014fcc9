// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver: a = the executor for change callbacks, b = changes not yet handled.
package x0;

import java.util.concurrent.atomic.AtomicReference;

public class t_2 {
    public final w4.c_2 a;
    public final AtomicReference<Object> b = new AtomicReference<>();

    public t_2(Object onChangedExecutor) {
        this.a = (w4.c_2) onChangedExecutor;
    }

    /** drainChanges: takes the pending changes; true when one touched an observed read (none are observed here). */
    public final boolean b() {
        b.set(null);
        return false;
    }

    /** observeReads(scope, onValueChangedForScope, block): runs block; its reads are not observed here. */
    public final void c(Object scope, w4.c_2 onValueChangedForScope, w4.a_2 block) {
        block.a();
    }

    /** start(): nothing to register, as states here send no change notices. */
    public final void d() {
    }
}
