/*
 * Continuation frame for a suspending call on an e_2 owner: q stores the resumed result, sets the
 * sign bit of label, and re-enters owner.d with itself.
 */
package app.compose;

import app.compose.e_2;

public final class SuspendContinuation extends r4.c_2 {
   public Object result;
   public int label;
   public h5.b_2 slot;
   public final e_2 owner;

   public SuspendContinuation(e_2 owner, r4.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.d(this);
   }
}
