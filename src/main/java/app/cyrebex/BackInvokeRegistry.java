/*
 * Holds a callback and lazily builds a BackCallbackController, whose a1.b_2 controller is what
 * register adds dispatcher wrappers to.
 */
package app.cyrebex;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokeRegistry {

   public final l4.k_2 lazyController;
   public final Runnable callback;

   public BackInvokeRegistry(Runnable callback) {
      super();
      this.callback = callback;
      this.lazyController = z4.a_2.v(new DispatchLambda(0, this));
   }

   public final a1.b_2 getController() {
      return ((BackCallbackController)lazyController.getValue()).controller;
   }

   public final void register(OnBackInvokedDispatcher dispatcher) {
      // Each call to register adds two u3.n_2 wrappers for one dispatcher, with arguments 0 and
      // 1000000, passed with 1 and 0.
      getController().f(new u3.n_2(dispatcher, 0), 1);
      getController().f(new u3.n_2(dispatcher, 1000000), 0);
   }
}
