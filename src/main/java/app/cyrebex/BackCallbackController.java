/*
 * Builds an a1.b_2 controller whose d is a kind 0 ViewRestoreTask wrapping the given registry,
 * with a fresh u3.i_2 and two empty linked sets, then registers itself through e.
 */
package app.cyrebex;

import java.util.LinkedHashSet;

public final class BackCallbackController extends u3.h_2 {

    public final a1.b_2 controller;

    public BackCallbackController(BackInvokeRegistry registry) {
        ViewRestoreTask task = new ViewRestoreTask(0, registry);
        a1.b_2 params = new a1.b_2();
        params.d = task;
        params.e = new u3.i_2();

        new LinkedHashSet();

        LinkedHashSet firstSet = new LinkedHashSet();
        params.f = firstSet;

        LinkedHashSet secondSet = new LinkedHashSet();
        params.g = secondSet;

        params.e(this);

        this.controller = params;
    }

    /**
     * The boolean passed to b is ignored.
     */
    @Override
    public final void b(boolean enabled) {
    }

}
