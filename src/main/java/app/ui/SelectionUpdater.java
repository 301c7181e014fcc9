/*
 * One callback with two modes. Mode 0 turns drag deltas into a track offset clamped to [-21, 0] or
 * [0, 21] and fires haptic feedback when an end is reached, using two boolean states to re-arm it.
 * Mode 1 runs when new layout coordinates arrive: it records them on the selection owner, updates
 * toolbar and handle visibility, syncs the selection, and reports fresh bounds to the active
 * selectable node.
 */
package app.ui;

import z1.StateHolder;
import z1.StateHolderImpl;
import w4.Function1;
import l4.UnitResult;
import l0.DragState;
import l0.MutableState;
import a.BitmapUtil;

public final class SelectionUpdater implements Function1 {
    /**
     * The Object fields change type by mode and invoke casts them back. In mode 0, owner is the
     * haptic handler, state the accumulated drag, target the clamped offset, and holder and sink
     * are boolean states. In mode 1, owner is the selection owner, state the focus holder, target
     * the handler, holder the selection state and sink the callback.
     */
    public final Object holder;
    public final int mode;
    public final Object owner;
    public final boolean selectionMode;
    public final Object sink;
    public final Object state;
    public final Object target;

    public SelectionUpdater(y.SelectionOwner selectionOwner, boolean selectionMode, StateHolder stateHolder, j0.Handler pointerInputModifierNode, o2.SelectionState selectableGroupInfo, SelectionCallback selectionCallback) {
        this.mode = 1;
        this.owner = selectionOwner;
        this.selectionMode = selectionMode;
        this.state = stateHolder;
        this.target = pointerInputModifierNode;
        this.holder = selectableGroupInfo;
        this.sink = selectionCallback;
    }

    public SelectionUpdater(boolean selectionMode, n1.HapticHandler hapticHandler, DragState dragState, DragState targetState, MutableState holderState, MutableState sinkState) {
        this.mode = 0;
        this.selectionMode = selectionMode;
        this.owner = hapticHandler;
        this.state = dragState;
        this.target = targetState;
        this.holder = holderState;
        this.sink = sinkState;
    }

    @Override // w4.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                float floatValue = ((Number) obj).floatValue();
                DragState dragState = (DragState) this.state;
                // Only half of each delta is applied, and the drag offset itself is never clamped:
                // with selectionMode false, an offset of 10 plus a delta of 30 gives 25, which the
                // target clamps to 21.
                dragState.setOffset((floatValue / 2.0f) + dragState.getOffset());
                boolean selectionMode = this.selectionMode;
                DragState targetState = (DragState) this.target;
                targetState.setOffset(selectionMode ? BitmapUtil.clamp(dragState.getOffset(), -21.0f, 0.0f) : BitmapUtil.clamp(dragState.getOffset(), 0.0f, 21.0f));
                // The bands are tested in order and the first match wins. Near ±10.5 only holder
                // is cleared; anywhere else from 1 to 20 on either side clears sink, which re-arms
                // the end feedback. The ends and the small gaps beside them fall through to the
                // last branch.
                if (-11.0f <= targetState.getOffset() && targetState.getOffset() <= -10.0f) {
                    ((MutableState) this.holder).setValue(Boolean.FALSE);
                } else {
                    if (10.0f <= targetState.getOffset() && targetState.getOffset() <= 11.0f) {
                        ((MutableState) this.holder).setValue(Boolean.FALSE);
                    } else {
                        if (-20.0f <= targetState.getOffset() && targetState.getOffset() <= -1.0f) {
                            ((MutableState) this.sink).setValue(Boolean.FALSE);
                        } else {
                            if (1.0f <= targetState.getOffset() && targetState.getOffset() <= 20.0f) {
                                ((MutableState) this.sink).setValue(Boolean.FALSE);
                            } else {
                                MutableState mutableState = (MutableState) this.sink;
                                // Feedback fires only while sink is false and the target sits
                                // exactly on an end. Setting sink true afterwards stops further
                                // deltas at that end from firing again until the offset passes
                                // back through a 1 to 20 band.
                                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                                    // Haptic feedback once the track reaches either end
                                    if ((selectionMode && targetState.getOffset() == -21.0f) || (!selectionMode && targetState.getOffset() == 0.0f)) {
                                        ((n1.HapticHandler) this.owner).perform(22);
                                        mutableState.setValue(Boolean.TRUE);
                                        ((MutableState) this.holder).setValue(Boolean.TRUE);
                                    } else if ((selectionMode && targetState.getOffset() == 0.0f) || (!selectionMode && targetState.getOffset() == 21.0f)) {
                                        ((n1.HapticHandler) this.owner).perform(21);
                                        // The end at 0 in selection mode, or at 21 otherwise, uses
                                        // code 21; the end at -21 or 0 uses code 22.
                                        mutableState.setValue(Boolean.TRUE);
                                        ((MutableState) this.holder).setValue(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                    }
                }
                return UnitResult.INSTANCE;
            }
            default: {
                y.SelectionOwner selectionOwner = (y.SelectionOwner) this.owner;
                l0.SnapshotState snapshotState = selectionOwner.handleState;
                // The coordinates are stored on the owner and on its current layout before any
                // check below, so they update even when selectionMode is false.
                w1.LayoutCoordinates coords = selectionOwner.coordinates = (w1.LayoutCoordinates) obj;
                y.SelectionLayout layout = selectionOwner.getLayout();
                if (layout != null) {
                    layout.coordinates = coords;
                }
                if (this.selectionMode) {
                    if (selectionOwner.getMode() == y.SelectionMode.Selection) {
                        if (((Boolean) selectionOwner.enabledState.getValue()).booleanValue() && ((Boolean) ((StateHolderImpl) this.state).focusedState.getValue()).booleanValue()) {
                            ((j0.Handler) this.target).showToolbar();
                        } else {
                            ((j0.Handler) this.target).hideToolbar();
                        }
                        selectionOwner.startHandleState.setValue(Boolean.valueOf(z4.HandleVisibility.isVisible((j0.Handler) this.target, true)));
                        selectionOwner.endHandleState.setValue(Boolean.valueOf(z4.HandleVisibility.isVisible((j0.Handler) this.target, false)));
                        // In Selection mode, handleState follows whether the selection range is
                        // collapsed; in Cursor mode, it follows the start handle's visibility
                        // instead.
                        snapshotState.setValue(j2.TextRanges.isCollapsed(((o2.SelectionState) this.holder).selection));
                    } else if (selectionOwner.getMode() == y.SelectionMode.Cursor) {
                        snapshotState.setValue(z4.HandleVisibility.isVisible((j0.Handler) this.target, true));
                    }
                    // Syncing runs whenever selectionMode is true, even in a mode that is neither
                    // Selection nor Cursor.
                    y.SelectionSync.update(selectionOwner, (o2.SelectionState) this.holder, (SelectionCallback) this.sink);
                    y.SelectionLayout currentLayout = selectionOwner.getLayout();
                    if (currentLayout != null) {
                        o2.SelectableNode selectableNode = selectionOwner.node;
                        // Bounds are reported only when a node is set, the owner is active, the
                        // layout coordinates are attached and decoration coordinates exist; if any
                        // of these is missing, the report is skipped without notice.
                        if (selectableNode != null && selectionOwner.isActive()) {
                            w1.LayoutCoordinates layoutCoordinates = currentLayout.coordinates;
                            if (layoutCoordinates != null && layoutCoordinates.isAttached()) {
                                w1.LayoutCoordinates decorationCoordinates = currentLayout.decorationCoordinates;
                                if (decorationCoordinates != null) {
                                    j2.TextLayout textLayout = currentLayout.textLayout;
                                    l0.IndexedLambda positionProvider = new l0.IndexedLambda(2, layoutCoordinates);
                                    f1.Rect bounds = BitmapUtil.boundsOf(layoutCoordinates);
                                    f1.Rect decorationBounds = layoutCoordinates.localBoundingBoxOf(decorationCoordinates, false);
                                    // Only the currently active node reports its layout
                                    if (x4.Coroutines.areEqual((o2.SelectableNode) selectableNode.registry.current.get(), selectableNode)) {
                                        selectableNode.delegate.update((o2.SelectionState) this.holder, (SelectionCallback) this.sink, textLayout, positionProvider, bounds, decorationBounds);
                                    }
                                }
                            }
                        }
                    }
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
