/*
 * Modifier node that handles pointer input and hosts an indication node for presses. It keeps the
 * source it was given (activeInteractionSource) separate from the source in use
 * (interactionSource). When none was supplied, startIndication creates the in-use source on
 * demand, and C0 drops it again. The indication instance is built from the factory in B0 unless
 * the node is pending, and otherwise on the first pointer event. Pointer events and d0
 * cancellation are forwarded both to a lazily created l0_2 pointer node and to the instance
 * whenever it is an r1_2.
 */
package app.press;

import f5.u0_2;

import m.p0_2;

import o.t2_2;

import s1.h0_2;
import s1.l0_2;

import y1.a2;
import y1.r1_2;
import y1.v1_2;

public final class PressableNode extends y1.j_2 implements r1_2, v1_2, a2 {

    /**
     * This shared key is returned by o(), and StateLambda looks up nodes by this same instance. As
     * a result, every PressableNode reports one key.
     */
    public static final OverlayContent TRAVERSE_KEY = new OverlayContent();

    public p.k_2 interactionSource;
    public boolean enabled;
    public p0_2 indicationFactory;
    public y1.i_2 indicationInstance;
    public l0_2 pointerNode;
    public p.m_2 pressedInteraction;
    public boolean pendingIndication;
    public p.k_2 activeInteractionSource;
    public final OverlayContent traverseKey = TRAVERSE_KEY;

    public PressableNode(p.k_2 interactionSource,
                          p0_2 indicationFactory,
                          boolean enabled
    ) {
        this.interactionSource = interactionSource;
        this.indicationFactory = indicationFactory;
        this.enabled = enabled;

        this.activeInteractionSource = interactionSource;
        // Pending means a factory exists but no source was supplied. B0 then skips building the
        // indication, and the first pointer event builds it instead.
        if (this.activeInteractionSource == null && this.indicationFactory != null) {
            this.pendingIndication = true;
        }
    }

    public static final void launchIndicationJob(PressableNode node, f5.v_2 scope,
                                                 u0_2 prevJob, w4.e_2 block) {
        f5.y_2.q(scope, null, new t2_2(prevJob, block, null, 1), 3);
    }

    @Override
    public final void B0() {
        if (!this.pendingIndication) {
            this.startIndication();
        }
    }

    @Override
    public final void C0() {
        this.cancelPressInteraction();
        // A source that startIndication created is dropped here because activeInteractionSource is
        // still null. A source that was supplied is kept.
        if (this.activeInteractionSource == null) {
            this.interactionSource = null;
        }

        y1.i_2 instance = this.indicationInstance;
        if (instance != null) {
            K0(instance);
        }
        this.indicationInstance = null;
    }

    @Override
    public final void L(g2.w_2 $this$applySemantics) {
        x4.i_2.e($this$applySemantics, "<this>");

        if (!this.enabled) {
            b5.c_2[] properties = g2.u_2.a;
            $this$applySemantics.a(g2.s_2.i, l4.n_2.a);
        }
    }

    public final void cancelPressInteraction() {
        // An interaction is emitted only when both a source and a pressed interaction exist.
        // pressedInteraction is cleared in every case, so a second call emits nothing.
        if (this.interactionSource != null && this.pressedInteraction != null) {
            p.k_2 interactionSource = this.interactionSource;
            p.l_2 interaction = new p.l_2(this.pressedInteraction);
            interactionSource.b(interaction);
        }
        this.pressedInteraction = null;
    }

    public final void startIndication() {
        p0_2 indication;
        // Does nothing if an instance already exists or there is no factory, so it can be called
        // repeatedly, once per pointer event.
        if (this.indicationInstance == null && (indication = this.indicationFactory) != null) {
            if (this.interactionSource == null) {
                this.interactionSource = new p.k_2();
            }

            p.k_2 interactionSource = this.interactionSource;
            x4.i_2.b(interactionSource);
            y1.i_2 instance = indication.a(interactionSource);
            // The instance is handed to J0 before being stored. C0 and PressableElement.f later
            // pass the same stored instance to K0.
            J0(instance);
            this.indicationInstance = instance;
        }
    }

    @Override
    public final void d0() {
        l0_2 pointerNode = this.pointerNode;
        if (pointerNode != null) {
            pointerNode.d0();
        }

        y1.i_2 instance = this.indicationInstance;
        if (instance instanceof r1_2) {
            r1_2 suspendingIndication = (r1_2) instance;
            suspendingIndication.d0();
        }
    }

    @Override
    public final boolean h0() {
        return true;
    }

    @Override
    public final Object o() {
        return traverseKey;
    }

    @Override
    public final boolean y0() {
        return false;
    }

    @Override
    public final void z(s1.l_2 pointerEvent, s1.m_2 pass, long bounds) {
        x4.i_2.e(pointerEvent, "pointerEvent");

        // Half of the bounds size; the converted values are not used
        long halfSize = bounds >> 33 << 32 | bounds << 32 >> 33 & 0xffffffffL;
        Float.floatToRawIntBits((int) (halfSize >> 32));
        Float.floatToRawIntBits((int) (halfSize & 0xffffffffL));

        // On a pending node, this builds the indication on the first pointer event. Later calls
        // return at once because the instance then exists.
        this.startIndication();
        if (this.pointerNode == null) {
            e0.g_2 pressed = new e0.g_2(5, this);
            s1.l_2 emptyEvent = h0_2.a;
            // The pointer node is created once, registered through J0, and kept in pointerNode.
            // The current event is forwarded to it just below, so the first event is not lost.
            l0_2 inputNode = new l0_2(null, null, pressed);
            J0(inputNode);
            this.pointerNode = inputNode;
        }

        l0_2 pointerNode = this.pointerNode;
        if (pointerNode != null) {
            pointerNode.z(pointerEvent, pass, bounds);
        }

        y1.i_2 instance = this.indicationInstance;
        // Only an r1_2 instance receives pointer events. Any other indication node gets nothing
        // from here.
        if (instance instanceof r1_2) {
            r1_2 suspendingIndication = (r1_2) instance;
            suspendingIndication.z(pointerEvent, pass, bounds);
        }
    }
}
