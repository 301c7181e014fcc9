/*
 * Packs many small zero-argument callbacks into one ComposeModifier type: kind selects the branch
 * in invoke, and first and second hold that branch's two inputs, cast to the types it expects.
 * Branches range from launching coroutines and sending intents to computing a text-handle
 * position, visiting an ObjectSet and searching a composer's slot table for a value. Any Throwable
 * from a branch is rethrown unchanged through sneakyThrow, so checked exceptions leave invoke
 * neither declared nor wrapped.
 */
package app.statusbar;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.action.FieldSelection;
import app.action.LaunchBlock;
import app.action.PinchHooks;


import async.Launcher;
import async.Scope;

import base.CallbackSupport;
import base.ComposeUnit;

import channels.SendTarget;

import collection.ObjectSet;

import collections.EmptyLists;
import collections.EmptyMaps;
import collections.ListUtils;

import composables.AtomicCounter;

import coroutine.SuspendBlock;

import kotlin.NoWhenBranchMatchedException;

import flows.CollectBlock;

import functions.ComposeModifier;
import functions.Function1;

import geometry.Flags;

import holders.SessionHolder;

import input.FieldValue;

import inspection.ComposerHolder;
import inspection.SlotPosition;
import inspection.SlotResult;

import internal.Checks;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

import layout.LayoutCoords;
import layout.LayoutLocals;

import node.DrawNode;
import node.NodeLocals;

import nodes.BorderNode;
import nodes.EffectNode;

import ranges.Bounds;

import runtime.ComposeComposer;
import runtime.IndexHolder;
import runtime.Invalidatable;
import runtime.MutableValue;
import runtime.SlotReader;
import runtime.SlotTable;
import runtime.SlotUtils;
import runtime.SlotWrapper;
import runtime.ValueVisitor;

import saveable.SaveableCallback;
import saveable.SaveableRegistry;

import session.MenuSessionHost;
import session.SessionHandle;

import state.SaveableHolder;

import text.ItemSource;
import text.MultiLineText;
import text.TextRanges;
import text.TextValue;

import textfield.FieldState;
import textfield.HandleKind;
import textfield.LayoutProxy;

import toolbar.MenuDataProvider;

import tooling.SlotInspector;

import unit.IntDimensions;
import unit.IntPosition;

public final class ActionTask implements ComposeModifier {
    /**
     * Branch selector; 0 to 16 have their own cases, and every other value runs the slot-table
     * search in the default branch.
     */
    public final int kind;
    /**
     * Branch inputs; their runtime types must match what the selected branch casts them to, or
     * invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public ActionTask(int what, Object arg1, Object arg2) {
        this.kind = what;
        this.first = arg1;
        this.second = arg2;
    }

    /**
     * Fixes kind to 5, the branch that launches the block in the given scope; because of the cast,
     * render must also be a SuspendBlock.
     */
    public ActionTask(Scope scope, Function1 render) {
        this.kind = 5;
        this.first = scope;
        this.second = (SuspendBlock) render;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                // Stores the result of the second modifier in the shared ObjectRef, so the caller
                // can read it after invoke returns.
                case 0:
                    ((Ref.ObjectRef) this.first).element = ((ComposeModifier) this.second).invoke();
                    return ComposeUnit.INSTANCE;
                case 1:
                    MenuDataProvider density = (MenuDataProvider) this.first;
                    // Asks the provider for the position of the coordinates that the second
                    // modifier returns, then packs it into the long that IntPosition wraps.
                    long positionInRoot = CallbackSupport.toPackedOffset(density.position((LayoutCoords) ((ComposeModifier) this.second).invoke()));
                    return new IntPosition(positionInRoot);
                case 2:
                    MenuSessionHost dispatcher = (MenuSessionHost) this.first;
                    SessionHandle task = (SessionHandle) this.second;
                    dispatcher.sessions.release(task);
                    return ComposeUnit.INSTANCE;
                case 3:
                    Context context = (Context) this.first;
                    android.view.textclassifier.TextClassification textClassification = (android.view.textclassifier.TextClassification) this.second;
                    CharSequence text = textClassification.getText();
                    // The request code is the hash of the classified text, or 0 when there is no
                    // text, so different texts get different codes unless their hashes collide.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, textClassification.getIntent(), 67108864 | 134217728);
                    // From SDK 34 the intent is sent with prepared ActivityOptions. A cancelled
                    // intent is only logged.
                    try {
                        if (Build.VERSION.SDK_INT >= 34) {
                            android.app.ActivityOptions options = app.textactions.ActivityOptionsHelper.configure(android.app.ActivityOptions.makeBasic());
                            pendingIntent.send(options.toBundle());
                        } else {
                            pendingIntent.send();
                        }
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                    }
                    return ComposeUnit.INSTANCE;
                case 4:
                    FieldSelection selection = (FieldSelection) this.first;
                    MutableValue sizeState = (MutableValue) this.second;
                    // Packed size of the handle; its high 32 bits give the width used below as a
                    // tolerance.
                    long longValue = ((IntDimensions) sizeState.getValue()).packed;
                    // Returned unchanged when any lookup below is missing, when the text is empty
                    // or when the drag point lies too far off the line.
                    long result = 9205357640488583168L;
                    Flags outputTransform = selection.dragStart();
                    if (outputTransform != null) {
                        long start = outputTransform.packedValue;
                        TextValue text2 = selection.annotatedText();
                        if (text2 != null && text2.text.length() != 0) {
                            int i = -1;
                            HandleKind offsetType = (HandleKind) selection.draggingHandle.getValue();
                            if (offsetType != null) {
                                // Maps the dragged handle kind to a branch number; -1 means no
                                // handle is being dragged and skips the whole computation.
                                i = PinchHooks.$SwitchMap$textfield$HandleKind[offsetType.ordinal()];
                            }
                            int offset = 0;
                            if (i != -1) {
                                if (i == 1 || i == 2) {
                                    long range = selection.value().range;
                                    int marker = TextRanges.MARKER;
                                    // Branches 1 and 2 take the offset from the high 32 bits of
                                    // the selection range and branch 3 from the low 32 bits; any
                                    // other number throws NoWhenBranchMatchedException.
                                    offset = (int) (range >> 32);
                                } else {
                                    if (i != 3) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    long range = selection.value().range;
                                    int marker = TextRanges.MARKER;
                                    offset = (int) (range & 4294967295L);
                                }
                                FieldState sgHolder = selection.state;
                                if (sgHolder != null) {
                                    LayoutProxy line = sgHolder.layoutResult();
                                    if (line != null) {
                                        FieldState sgHolder2 = selection.state;
                                        if (sgHolder2 != null) {
                                            TextValue text3 = sgHolder2.delegate.text;
                                            if (text3 != null) {
                                                // The offset is first mapped through the offset
                                                // mapping and then clamped to the displayed text, so
                                                // a mapped offset of 12 in a 10-character text
                                                // becomes 10.
                                                offset = selection.mapping.toTransformed(offset);
                                                int offset2 = Bounds.clampInt(offset, 0, text3.text.length());
                                                // The drag start is translated into text-layout
                                                // coordinates, and its x is read back from the high
                                                // 32 bits as float bits.
                                                float xInTextLayout = Float.intBitsToFloat((int) (line.translate(start) >> 32));
                                                ItemSource textLayout = line.layout;
                                                MultiLineText multiParagraph = textLayout.paragraph;
                                                int line2 = multiParagraph.lineForOffset(offset2);
                                                float lineLeft = textLayout.lineLeft(line2);
                                                float lineRight = textLayout.lineRight(line2);
                                                // Taking min and max allows for lines whose left
                                                // edge lies right of their right edge; an x of 180
                                                // on a line spanning 20 to 120 clamps to 120.
                                                float clampedX = Bounds.clampFloat(xInTextLayout, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                                // The point is accepted when the size is zero or
                                                // clamping moved x by no more than half the width.
                                                // With width 100, the 180 example moves 60, which is
                                                // over the limit of 50, so result keeps its initial
                                                // value. The halving is integer division, so width
                                                // 101 also gives 50.
                                                if (IntDimensions.same(longValue, 0L) || !(Math.abs(xInTextLayout - clampedX) > ((int) (longValue >> 32)) / 2)) {
                                                    float lineTop = multiParagraph.lineTop(line2);
                                                    // This is the vertical middle of the line: top 10
                                                    // and bottom 30 give y 20.
                                                    float y = lineTop + ((multiParagraph.lineBottom(line2) - lineTop) / 2);
                                                    // Packs clampedX into the high 32 bits and y into
                                                    // the low 32 bits as raw float bits, the same layout
                                                    // the x was read from above.
                                                    result = ((long) Float.floatToRawIntBits(clampedX) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return new Flags(result);
                case 5:
                    Scope scope = (Scope) this.first;
                    SuspendBlock block = (SuspendBlock) this.second;
                    // Wraps the stored block in a LaunchBlock and launches it with start argument
                    // 1; the returned job is not kept.
                    Launcher.launch(scope, null, new LaunchBlock((Function1) block, null), 1);
                    return ComposeUnit.INSTANCE;
                case 6:
                    PanelSection focusArgument = (PanelSection) this.first;
                    AppListViewModel keyboardEnum = (AppListViewModel) this.second;
                    // Only EDITOR shows the editor; every other value hides it (the default state).
                    if (focusArgument == PanelSection.EDITOR) {
                        keyboardEnum.showScreen(PanelSection.EDITOR);
                    } else {
                        keyboardEnum.dismiss();
                    }
                    return ComposeUnit.INSTANCE;
                case 7:
                    SessionHolder session = (SessionHolder) this.first;
                    RadioButton button = (RadioButton) this.second;
                    ((RadioGroup) session.first).check(button.getId());
                    // First checks the given button in the RadioGroup held in session.first, then
                    // raises the counter in session.second by one.
                    IndexHolder holder = (IndexHolder) session.second;
                    holder.setIntValue(holder.getIntValue() + 1);
                    return ComposeUnit.INSTANCE;
                case 8:
                    DialogHost tabManager = (DialogHost) this.first;
                    DialogHolder activeTab = (DialogHolder) this.second;
                    tabManager.entries.remove(activeTab);
                    // The compose view is hidden with visibility 8 (View.GONE) only once the last
                    // entry has been removed; a null view is skipped.
                    if (tabManager.entries.isEmpty()) {
                        View view = tabManager.composeView;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                    }
                    return ComposeUnit.INSTANCE;
                // The result of trySend is ignored, so a value the channel refuses is dropped.
                case 9:
                    ((SendTarget) this.first).trySend(this.second);
                    return ComposeUnit.INSTANCE;
                case 10:
                    SessionHolder sessionHolder = (SessionHolder) this.first;
                    Invalidatable pendingScope = (Invalidatable) this.second;
                    int count = ((AtomicCounter) sessionHolder.first).get();
                    // The pending scope is invalidated only when the counter reads zero; any other
                    // count leaves it alone.
                    if (count == 0) {
                        pendingScope.invalidate();
                    }
                    return ComposeUnit.INSTANCE;
                case 11:
                    ObjectSet traces = (ObjectSet) this.first;
                    ValueVisitor visitor = (ValueVisitor) this.second;
                    // Walks the set's open-addressed storage: each metadata long holds one byte
                    // per slot, and a byte below 128 marks an occupied slot whose element is
                    // visited.
                    Object[] elements = traces.elements;
                    long[] metadata = traces.metadata;
                    // Words at indexes 0 to length minus 2 are read; a metadata array shorter than
                    // two words means nothing is visited.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            long word = metadata[index];
                            // A word that equals the mask after this test has the high bit set in
                            // every byte, so it holds no occupied slot and is skipped whole.
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                // the last metadata word only holds 7 slots
                                int bitCount = 8 - ((~(index - lastIndex)) >>> 31);
                                // With lastIndex 2, index 0 gives a bitCount of 8 - 0 = 8 and
                                // index 2 gives 8 - 1 = 7.
                                for (int bit = 0; bit < bitCount; bit++) {
                                    if ((255 & word) < 128) {
                                        // The element index is the word index times 8 plus the
                                        // byte position, since word is shifted right 8 bits for
                                        // each slot.
                                        visitor.visit(elements[(index << 3) + bit]);
                                    }
                                    word >>= 8;
                                }
                                if (bitCount != 8) {
                                    break;
                                }
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    return ComposeUnit.INSTANCE;
                case 12:
                    BorderNode border = (BorderNode) this.first;
                    DrawNode drawNode = (DrawNode) this.second;
                    // Rebuilds the border's outline from its shape using the current draw size and
                    // layout direction, with the draw node passed as the third argument.
                    border.outline = border.shape.createOutline(drawNode.scope.size(), drawNode.getLayoutDirection(), drawNode);
                    return ComposeUnit.INSTANCE;
                case 13:
                    // Reads the default layout local from the effect node into the shared
                    // ObjectRef.
                    EffectNode sourceState = (EffectNode) this.second;
                    ((Ref.ObjectRef) this.first).element = NodeLocals.read(sourceState, LayoutLocals.DEFAULT);
                    return ComposeUnit.INSTANCE;
                case 14:
                    Scope scope2 = (Scope) this.first;
                    Function1 render = (Function1) this.second;
                    // Works like kind 5, but wraps the render function in a CollectBlock and
                    // launches it with start argument 3.
                    Launcher.launch(scope2, null, new CollectBlock(render, null, 0), 3);
                    return ComposeUnit.INSTANCE;
                case 15:
                    SaveableRegistry provider = (SaveableRegistry) this.first;
                    SaveableCallback callback = (SaveableCallback) this.second;
                    // The new holder starts from an empty map of saved values.
                    return new SaveableHolder(provider, EmptyMaps.EMPTY, callback);
                case 16:
                    FieldValue text4 = (FieldValue) this.first;
                    MutableValue textState = (MutableValue) this.second;
                    // Writes the new value only when its range or composing region differs; a
                    // value that changes only the text while keeping the same range and composing
                    // is not written.
                    if (!TextRanges.equalsRange(text4.range, ((FieldValue) textState.getValue()).range) || !Checks.areEqual(text4.composing, ((FieldValue) textState.getValue()).composing)) {
                        textState.setValue(text4);
                    }
                    return ComposeUnit.INSTANCE;
                default:
                    // Searches the composer's slot table for the object in second, matching it by
                    // identity or as the value of a SlotWrapper.
                    ComposeComposer composer = ((ComposerHolder) this.first).composer;
                    SlotTable table = composer.slotTable;
                    SlotReader reader = table.openReader();
                    SlotPosition found = null;
                    int group = 0;
                    try {
                        int next;
                        search:
                        for (; group < table.groupsSize; group = next) {
                            candidate:
                            {
                                // For a node group the node is tested first: a match records the
                                // group with no slot index and ends the search, while a miss falls
                                // through to scan the group's slots.
                                if (reader.isNode(group)) {
                                    Object node = reader.node(group);
                                    if (node != this.second) {
                                        SlotWrapper wrapper;
                                        if (node instanceof SlotWrapper) {
                                            wrapper = (SlotWrapper) node;
                                        } else {
                                            wrapper = null;
                                        }
                                        if ((wrapper != null ? wrapper.value : null) != this.second) {
                                            break candidate;
                                        }
                                    }
                                    found = new SlotPosition(group, null);
                                    break;
                                }
                            }
                            // The group's slot count is the next group's data start minus this
                            // group's anchor, or the total slot count for the last group; anchors
                            // 10 and 14 give four slots.
                            int[] groupData = reader.groups;
                            int anchor = SlotUtils.dataAnchor(groupData, group);
                            next = group + 1;
                            // each group spans five ints; the fifth is the start of its slot data
                            int slotCount = (next < reader.groupsSize ? groupData[next * 5 + 4] : reader.slotsSize) - anchor;
                            int slot = 0;
                            while (slot < slotCount) {
                                Object slotValue = reader.groupSlot(group, slot);
                                if (slotValue != this.second) {
                                    SlotWrapper slotWrapper;
                                    if (slotValue instanceof SlotWrapper) {
                                        slotWrapper = (SlotWrapper) slotValue;
                                    } else {
                                        slotWrapper = null;
                                    }
                                    if ((slotWrapper != null ? slotWrapper.value : null) != this.second) {
                                        slot++;
                                        continue;
                                    }
                                }
                                // The first matching slot wins, and the labelled break leaves both
                                // loops.
                                found = new SlotPosition(group, slot);
                                break search;
                            }
                        }
                    } finally {
                        // The reader is closed even if reading throws.
                        reader.close();
                    }
                    List list;
                    if (found != null) {
                        int groupIndex = found.group;
                        Integer slotIndex = found.slot;
                        // A second reader collects details at the found position, and the
                        // composer's trace data is attached to them; with no match the result
                        // holds an empty list.
                        SlotReader detailReader = table.openReader();
                        ArrayList collected;
                        try {
                            collected = SlotInspector.collect(detailReader, groupIndex, slotIndex);
                        } finally {
                            detailReader.close();
                        }
                        list = ListUtils.attach(collected, composer.traceData());
                    } else {
                        list = EmptyLists.EMPTY;
                    }
                    return new SlotResult(list);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares
     * only T; callers write throw sneakyThrow(th) so the compiler treats the branch as ending
     * there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
