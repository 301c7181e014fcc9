/*
 * Serves as one callback type for four unrelated jobs chosen by kind. Each branch casts owner and
 * payload to the types it expects and uses index as its one integer argument. Kind 0 stores a
 * Boolean into an element of a list and into a parallel flag array. Kind 1 removes entries from an
 * h.c0_2 whose stamp differs from index. Kinds 2 and 3 call a w1.z0_2 placement helper with an
 * offset: kind 2 clamps its offset, and kind 3 reads its offset back from a snap state. Every
 * branch returns l4.m_2.a.
 */
package app.statusbar;

import java.util.ArrayList;

public final class DeferredAction2 implements w4.c_2 {
    /**
     * Kinds 0, 1 and 2 have their own cases. Any other value, including the 3 set by the second
     * constructor, goes to the default case.
     */
    public final int kind;
    /**
     * owner and payload are cast differently for each kind, so pairing a kind with the wrong types
     * fails with ClassCastException inside h.
     */
    public final Object owner;
    public final int index;
    public final Object payload;

    /**
     * The argument order is index first and kind second, which differs from the field order.
     */
    public DeferredAction2(int index, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object h(Object stateObject) {
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) stateObject;
                ArrayList parameterStates = (ArrayList) this.owner;
                boolean[] dirtyFlags = (boolean[]) this.payload;
                int capturedIndex = this.index;
                ((l0.b1_2) parameterStates.get(capturedIndex)).setValue(value);
                // The list element and the flag at the same index are both set, so the two stay in
                // step.
                dirtyFlags[capturedIndex] = value.booleanValue();
                return l4.m_2.a;
            }
            case 1: {
                l0.w_2 sourceState = (l0.w_2) stateObject;
                l0.v1_2 scope = (l0.v1_2) this.owner;
                h.c0_2 keysToRemove = (h.c0_2) this.payload;
                int expectedVersion = this.index;
                // Nothing is removed unless scope.e equals index, the x4.i_2.a check of the
                // collection against scope.f passes, and the source state is an l0.a0_2.
                if (scope.e != expectedVersion || !x4.i_2.a(keysToRemove, scope.f) || !(sourceState instanceof l0.a0_2)) {
                    return l4.m_2.a;
                }
                // Walk the map's control bytes, eight slots per word, visiting only occupied slots.
                long[] meta = keysToRemove.a;
                // Only words 0 through length minus 2 are scanned. For example, a length of 3
                // gives last = 1.
                int last = meta.length - 2;
                if (last >= 0) {
                    int i = 0;
                    while (true) {
                        long entry = meta[i];
                        // A byte passes this test only when its top bit is set and its lowest bit
                        // is clear. A word whose eight bytes all pass contains no byte below 128,
                        // so it is skipped whole.
                        if (((~entry << 7) & entry & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Gives 8 slots for each word before the last and 7 for the last. With
                            // last = 1: i = 0 gives ~(-1) = 0, which shifts to 0; i = 1 gives ~0 =
                            // -1, which shifts to 1.
                            int slotCount = 8 - ((~(i - last)) >>> 31);
                            for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                                // A low byte below 128 marks an occupied slot, whose number is the
                                // word index times 8 plus the byte position.
                                if ((entry & 0xFFL) < 128L) {
                                    int slot = (i << 3) + slotIndex;
                                    Object objectToRemove = keysToRemove.b[slot];
                                    // Occupied slots stamped with index are kept. Every other
                                    // occupied slot is processed and then removed.
                                    boolean shouldRemoveObject = keysToRemove.c[slot] != expectedVersion;
                                    if (shouldRemoveObject) {
                                        l0.a0_2 snapshotState = (l0.a0_2) sourceState;
                                        h.k0 observers = snapshotState.j;
                                        l4.o_2.K(observers, objectToRemove, scope);
                                        if (objectToRemove instanceof l0.h0_2) {
                                            l0.h0_2 derivedState = (l0.h0_2) objectToRemove;
                                            // L runs for an l0.h0_2 entry only when observers.c
                                            // returns false for it after the K call.
                                            if (!observers.c(derivedState)) {
                                                l4.o_2.L(snapshotState.m, derivedState);
                                            }
                                            h.k0 derivedDependencies = scope.g;
                                            if (derivedDependencies != null) {
                                                derivedDependencies.k(objectToRemove);
                                            }
                                        }
                                    }
                                    if (shouldRemoveObject) {
                                        // Removal may change the collection's arrays, but the
                                        // current word was already copied into entry, so the scan
                                        // of this word is unaffected.
                                        keysToRemove.f(slot);
                                    }
                                }
                                // Shifts the next slot's byte into the low eight bits.
                                entry >>= 8;
                            }
                            // A count below 8 means the last word has just been scanned.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (i == last) {
                            break;
                        }
                        i++;
                    }
                }
                return l4.m_2.a;
            }
            case 2: {
                w1.z0_2 stack = (w1.z0_2) stateObject;
                m.f1_2 overscrollOwner = (m.f1_2) this.owner;
                w1.a1_2 parameters = (w1.a1_2) this.payload;
                int overscrollPx = overscrollOwner.r.a.g();
                // The offset is clamped to the range 0 through index. For example, with index 25,
                // a g() of 40 gives 25 and a g() of -5 gives 0.
                if (overscrollPx < 0) overscrollPx = 0;
                int appliedPx = this.index;
                if (overscrollPx > appliedPx) overscrollPx = appliedPx;
                boolean shouldAnimateOverscroll = overscrollOwner.s;
                // The clamped value is applied negated on one axis: y when s is true, x otherwise.
                // With s false, the example above gives x = -25 and y = 0.
                int offsetX = shouldAnimateOverscroll ? 0 : -overscrollPx;
                int offsetY = shouldAnimateOverscroll ? -overscrollPx : 0;
                // d is true only for the duration of the l call and is reset right after it.
                stack.d = true;
                w1.z0_2.l(stack, parameters, offsetX, offsetY);
                stack.d = false;
                return l4.m_2.a;
            }
            default: {
                w1.z0_2 stack = (w1.z0_2) stateObject;
                y.b1_2 owner = (y.b1_2) this.owner;
                w1.a1_2 intermediate = (w1.a1_2) this.payload;
                int selectedSlotIndex = owner.b;
                y.x0_2 snapState = owner.a;
                o2.z_2 intrinsicProvider = owner.c;
                y.z0_2 slots = (y.z0_2) owner.d.a();
                f1.c_2 basePlaceable = y.g0_2.h(stack, selectedSlotIndex, intrinsicProvider, slots != null ? slots.a : null, false, intermediate.d);
                o.l1_2 orientation = o.l1_2.Vertical;
                int alignPx = intermediate.e;
                int accumulatedOffsetPx = this.index;
                snapState.a(orientation, basePlaceable, accumulatedOffsetPx, alignPx);
                // The value is read back after snapState.a, then negated and rounded. For example,
                // 12.6 becomes -13.
                int finalOffsetPx = Math.round(-snapState.a_3.g());
                w1.z0_2.k(stack, intermediate, 0, finalOffsetPx);
                return l4.m_2.a;
            }
        }
    }

    /**
     * Fixes kind to 3, so these instances always take the default branch of h.
     */
    public DeferredAction2(y.b1_2 owner, w1.a1_2 payload, int index) {
        this.kind = 3;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }
}
