/*
 * Pointer-input handler with two modes picked by the constructor, both sharing the same untyped
 * fields. Mode 0 passes a DragScopeAction over the drag state, scope, value provider and tick
 * callback to o.u2_2.c. Mode 1 builds a y.u0_2 action, a d0.n_2 setter over the value state and an
 * o1_2 over the pointer scope, then runs them inside h0.d_2 through f5.y_2.e.
 */
package app.animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import l0.b1_2;
import l0.g1_2;

import o.o1_2;
import o.u2_2;

import y.u0_2;

public final class SliderPointerHandler implements PointerInputEventHandler {
    // 0: tap handling, 1: drag handling
    public final int kind;
    public final b1_2 gestureState;
    public final f5.v_2 launchScope;
    /**
     * Holds a k.d_2 value provider in mode 0 and a p.k_2 in mode 1. The casts in invoke depend on
     * kind matching the constructor that was used.
     */
    public final Object state;
    /**
     * Holds a k.d_2 tick callback in mode 0 and a b1_2 value state in mode 1.
     */
    public final Object scope;

    public SliderPointerHandler(g1_2 dragState, f5.v_2 coroutineScope, k.d_2 valueProvider, k.d_2 onTick) {
        this.kind = 0;
        this.gestureState = dragState;
        this.launchScope = coroutineScope;
        this.state = valueProvider;
        this.scope = onTick;
    }

    @Override
    public final Object invoke(s1.y_2 pointerInputScope, p4.c_2 continuation) {
        int selected = this.kind;
        q4.a_2 suspended = q4.a_2.COROUTINE_SUSPENDED;
        Object second = this.scope;
        Object first = this.state;
        b1_2 holder = this.gestureState;
        Object unit = l4.m_2.a;
        switch (selected) {
            case 0: {
                g1_2 dragState = (g1_2) holder;
                k.d_2 valueProvider = (k.d_2) first;
                k.d_2 onTick = (k.d_2) second;
                f5.v_2 coroutineScope = this.launchScope;
                // The action goes in the second argument slot; DismissOnTapPointerHandler instead
                // passes null there and puts its handler third.
                Object tapResult = u2_2.c(pointerInputScope, new DragScopeAction(dragState, coroutineScope, valueProvider, onTick, null), null, continuation, 11);
                return tapResult == suspended ? tapResult : unit;
            }
            default: {
                f5.v_2 coroutineScope = this.launchScope;
                p.k_2 interactions = (p.k_2) first;
                u0_2 dragAction = new u0_2(coroutineScope, holder, interactions, null);
                b1_2 valueState = (b1_2) second;
                d0.n_2 stateSetter = new d0.n_2(valueState, 5);
                o.n0_2 gestureDefaults = u2_2.a;
                o1_2 touchHandler = new o1_2(pointerInputScope, 0);
                Object scopeResult = f5.y_2.e(new h0.d_2(pointerInputScope, dragAction, stateSetter, touchHandler, null), continuation);
                // Any result that is not the suspended marker becomes l4.m_2.a.
                if (scopeResult != suspended) {
                    scopeResult = unit;
                }
                return scopeResult == suspended ? scopeResult : unit;
            }
        }
    }

    public SliderPointerHandler(f5.v_2 coroutineScope, b1_2 mutableState, p.k_2 interactions, b1_2 valueState) {
        this.kind = 1;
        this.launchScope = coroutineScope;
        this.gestureState = mutableState;
        this.state = interactions;
        this.scope = valueState;
    }
}
