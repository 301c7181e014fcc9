/*
 * Packs four two-argument callbacks into one class; g picks one by kind and casts target and block
 * to the types that branch needs. Kind 0 works on an index and a g2 node, kind 1 runs a content
 * block under a boolean read from target's g, kind 2 hands a canvas and layer to a y1 coordinator,
 * and kind 3 forwards to l0_2.a. Every branch returns the l4 unit value.
 */
package app.compose;

import app.compose.e_2;

import g1.g0_2;
import g1.r_2;

import g2.o_2;

import l0.j2_2;
import l0.t_2;
import l0.u_2;
import l0.v_2;

import l4.m_2;

import m0.i_2;

import w1.b0_2;

import x4.j_2;

import y1.c1_2;
import y1.d1_2;
import y1.f0_2;
import y1.i0_2;
import y1.o1_2;

import z1.e2_2;
import z1.l0_2;

public final class ComposeEffectBlock extends j_2 implements w4.e_2 {
   public final int kind;
   public final Object target;
   public final Object block;

   public ComposeEffectBlock(int kind, Object target, Object block) {
      super(2);
      this.kind = kind;
      this.target = target;
      this.block = block;
   }

   @Override
   public final Object g(Object first, Object second) {
      m_2 unit = m_2.a;
      switch (this.kind) {
         case 0: {
            int index = ((Number)first).intValue();
            o_2 node = (o_2)second;
            e_2 handler = (e_2)this.block;
            // The handler is called with the index and node only when target's b check on the
            // node's g returns false.
            if (!((e2_2)this.target).b.b(node.g)) {
               handler.k(index, node);
               handler.k.s(unit);
            }

            return unit;
         }
         case 1: {
            t_2 composer = (t_2)first;
            int flags = ((Number)second).intValue();
            // For flags 2 the arguments are 0 and false, so the else branch calls R.
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               Boolean value = (Boolean)((b0_2)this.target).g.getValue();
               boolean active = value;
               w4.e_2 content = (w4.e_2)this.block;
               composer.Y(value);
               boolean changed = composer.g(active);
               if (active) {
                  content.g(composer, 0);
               } else {
                  // The inactive path needs the composer's l to be zero.
                  if (composer.l != 0) {
                     v_2.a("No nodes can be emitted before calling deactivateToEndGroup");
                  }

                  if (!composer.S) {
                     if (!changed) {
                        composer.Q();
                     } else {
                        j2_2 reader = composer.G;
                        int groupStart = reader.g;
                        int groupEnd = reader.h;
                        m0.b_2 changeList = composer.M;
                        changeList.d(false);
                        changeList.b.c.U(i_2.c);
                        u_2.g(composer.s, groupStart, groupEnd);
                        composer.G.t();
                     }
                  }
               }

               if (composer.y && composer.G.i == composer.z) {
                  composer.z = -1;
                  composer.y = false;
               }

               composer.p(false);
            } else {
               composer.R();
            }

            return unit;
         }
         case 2: {
            r_2 canvas = (r_2)first;
            j1.c_2 layer = (j1.c_2)second;
            d1_2 coordinator = (d1_2)this.target;
            f0_2 layoutNode = coordinator.r;
            // If I() is false, only N is set, and the coordinator keeps its previous canvas and
            // layer.
            if (layoutNode.I()) {
               coordinator.K = canvas;
               coordinator.J = layer;
               o1_2 snapshotObserver = ((z1.u_2)i0_2.a(layoutNode)).getSnapshotObserver();
               g0_2 layerScope = d1_2.P;
               y1.d_2 onCommit = y1.d_2.h;
               c1_2 drawBlock = (c1_2)this.block;
               snapshotObserver.a.c(coordinator, onCommit, drawBlock);
               coordinator.N = false;
            } else {
               coordinator.N = true;
            }

            return unit;
         }
         default: {
            t_2 composer = (t_2)first;
            ((Number)second).intValue();
            l0_2.a((z1.u_2)this.target, (w4.e_2)this.block, composer, u_2.A(1));
            return unit;
         }
      }
   }

   /**
    * Ignores flags and fixes kind at 3.
    */
   public ComposeEffectBlock(z1.u_2 view, w4.e_2 content, int flags) {
      super(2);
      this.kind = 3;
      this.target = view;
      this.block = content;
   }
}
