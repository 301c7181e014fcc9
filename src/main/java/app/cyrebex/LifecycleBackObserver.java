/*
 * Lifecycle observer that mirrors start and stop into the m_2 controller and tears itself down on
 * destroy; close detaches it early.
 */
package app.cyrebex;

import app.cyrebex.m_2;

public final class LifecycleBackObserver implements androidx.lifecycle.r_2, AutoCloseable {

   public final m_2 controller;
   public final androidx.lifecycle.v_2 lifecycleOwner;

   public LifecycleBackObserver(m_2 controller, BackInvokeRegistry registry, androidx.lifecycle.v_2 lifecycle) {
      super();
      this.controller = controller;
      this.lifecycleOwner = lifecycle;
   }

   @Override
   public final void b(androidx.lifecycle.t_2 src, androidx.lifecycle.n_2 type) {
      if (type == androidx.lifecycle.n_2.ON_START) {
         m_2 current = this.controller;
         // On start the controller is set to the value held in h.b rather than to true.
         current.g(current.h.b);
      } else if (type == androidx.lifecycle.n_2.ON_STOP) {
         this.controller.g(false);
      }

      if (type == androidx.lifecycle.n_2.ON_DESTROY) {
         // On destroy the controller's f runs before this observer is removed, while close removes
         // it without calling f.
         this.controller.f();
         this.lifecycleOwner.f(this);
      }
   }

   @Override
   public final void close() {
      this.lifecycleOwner.f(this);
   }
}
