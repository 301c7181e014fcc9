/*
 * Singleton one-argument function that takes a g2 node and returns the value its k configuration
 * holds under the key s_2.z, looked up through config.d.c.
 */
package app.compose;

import g2.l_2;
import g2.o_2;
import g2.s_2;
import g2.v_2;

import x4.j_2;

public final class StateReaderFunction extends j_2 implements w4.c_2 {
   public static final StateReaderFunction INSTANCE = new StateReaderFunction(1);

   public StateReaderFunction(int arity) {
      super(arity);
   }

   @Override
   public final Object h(Object node) {
      o_2 semanticsNode = (o_2)node;
      l_2 config = semanticsNode.k();
      v_2 key = s_2.z;
      return config.d.c(key);
   }
}
