/*
 * Passes iconProvider and a modifier built from z0.n_2.a to m.k_2.d when composer.O accepts the
 * change flags, and otherwise calls composer.R. Either way it returns l4.m_2.a.
 */
package app.statusbar;

public final class BatteryIconContent implements w4.e_2 {
   public final g1.f_2 iconProvider;

   public BatteryIconContent(g1.f_2 iconProvider) {
      this.iconProvider = iconProvider;
   }

   @Override
   public final Object g(Object composerObject, Object changedObject) {
      l0.t_2 composer = (l0.t_2) composerObject;
      int changed = ((Number) changedObject).intValue();
      // The second argument is false only when the low two bits of changed equal 2; bit 0 is
      // passed separately.
      if (composer.O(changed & 1, (changed & 3) != 2)) {
         z0.q_2 modifier = r.e1_2.g(r.b_2.p(z0.n_2.a, 0.0F, 0.0F, 12, 0.0F, 11), 28);
         m.k_2.d(iconProvider, modifier, composer, 432);
      } else {
         composer.R();
      }
      return l4.m_2.a;
   }
}
