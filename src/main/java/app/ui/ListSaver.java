/*
 * Holds one of several small lambdas, chosen by mode. Modes 0 through 5 each emit the same layout
 * node: a box with children at the top start and an empty modifier chain, with the wrapped content
 * composed inside it. Mode 6 renders SurfaceDecor and then the content, without a node of its own.
 * Any other mode acts as a save function instead: it runs the wrapped function against a
 * SaverScope, checks that each non-null item of the resulting list can be saved, and returns a
 * copy of the list or null.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import l0.Composer;
import l0.ComposerKt;
import l0.CompositionLocalMap;
import l4.UnitResult;
import r.BoxKt;
import u5.SurfaceDecor;
import w0.Saver;
import w0.SaverScope;
import w1.MeasurePolicy;
import w4.Function2;
import y1.ComposeUiNode;
import y1.ComposeUiNodeFactory;
import y1.ComposeUiNodeKt;
import z0.Alignment;
import z0.Modifier2;
import z0.ModifierCompanion;
import z0.ModifierKt;

public final class ListSaver implements Function2 {
  /**
   * In modes 0 to 6 this is a composable called with the composer and flags 0; in any other mode
   * it maps a SaverScope and the value being saved to a List.
   */
  public final Function2 content;
  /**
   * Fixed at construction; every value outside 0 to 6 takes the save branch.
   */
  public final int mode;

  public ListSaver(int mode, Function2 content) {
    this.mode = mode;
    this.content = content;
  }

  @Override // w4.Function2
  public final Object invoke(Object composer, Object n) {
    switch (this.mode) {
      case 0: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        // The second argument is false only when the two low bits of the flags are exactly 0b10,
        // as with 2 or 6. When shouldExecute refuses, skipToGroupEnd moves past the whole group
        // instead.
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
          // The compound key hash is a long and is folded to an int for the node's key-hash update
          // step.
          int keyHash = Long.hashCode(boxComposer.compoundKeyHash);
          CompositionLocalMap localMap = boxComposer.currentCompositionLocalMap();
          Modifier2 modifier = ModifierKt.materialize(boxComposer, ModifierCompanion.INSTANCE);
          ComposeUiNode.Companion.getClass();
          ComposeUiNodeFactory factory = ComposeUiNodeKt.constructor;
          // A reusable node group must be open before a node is created or reused. While the
          // composer is inserting, a new node is built from the factory; otherwise the node
          // already in place is reused.
          boxComposer.startReusableNode();
          if (boxComposer.inserting) {
            boxComposer.createNode(factory);
          } else {
            boxComposer.useNode();
          }
          // Each set call targets the node just created or reused, so these steps must follow
          // createNode or useNode.
          ComposerKt.set(measurePolicy, boxComposer, ComposeUiNodeKt.setMeasurePolicy);
          ComposerKt.set(localMap, boxComposer, ComposeUiNodeKt.setLocalMap);
          ComposerKt.setKeyHash(boxComposer, keyHash, ComposeUiNodeKt.setKeyHash);
          ComposerKt.applyNode(boxComposer, ComposeUiNodeKt.onApply);
          ComposerKt.set(modifier, boxComposer, ComposeUiNodeKt.setModifier);
          // The content is composed with flags 0 while the node group is still open, so it becomes
          // the box's children; end(true) then closes the group opened by startReusableNode.
          this.content.invoke(boxComposer, 0);
          boxComposer.end(true);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      // Modes 1 to 5 build exactly the box node of mode 0, so a change to one box must be repeated
      // in all six for them to stay alike.
      case 1: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
          int keyHash = Long.hashCode(boxComposer.compoundKeyHash);
          CompositionLocalMap localMap = boxComposer.currentCompositionLocalMap();
          Modifier2 modifier = ModifierKt.materialize(boxComposer, ModifierCompanion.INSTANCE);
          ComposeUiNode.Companion.getClass();
          ComposeUiNodeFactory factory = ComposeUiNodeKt.constructor;
          boxComposer.startReusableNode();
          if (boxComposer.inserting) {
            boxComposer.createNode(factory);
          } else {
            boxComposer.useNode();
          }
          ComposerKt.set(measurePolicy, boxComposer, ComposeUiNodeKt.setMeasurePolicy);
          ComposerKt.set(localMap, boxComposer, ComposeUiNodeKt.setLocalMap);
          ComposerKt.setKeyHash(boxComposer, keyHash, ComposeUiNodeKt.setKeyHash);
          ComposerKt.applyNode(boxComposer, ComposeUiNodeKt.onApply);
          ComposerKt.set(modifier, boxComposer, ComposeUiNodeKt.setModifier);
          this.content.invoke(boxComposer, 0);
          boxComposer.end(true);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      // Same box node as mode 0.
      case 2: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
          int keyHash = Long.hashCode(boxComposer.compoundKeyHash);
          CompositionLocalMap localMap = boxComposer.currentCompositionLocalMap();
          Modifier2 modifier = ModifierKt.materialize(boxComposer, ModifierCompanion.INSTANCE);
          ComposeUiNode.Companion.getClass();
          ComposeUiNodeFactory factory = ComposeUiNodeKt.constructor;
          boxComposer.startReusableNode();
          if (boxComposer.inserting) {
            boxComposer.createNode(factory);
          } else {
            boxComposer.useNode();
          }
          ComposerKt.set(measurePolicy, boxComposer, ComposeUiNodeKt.setMeasurePolicy);
          ComposerKt.set(localMap, boxComposer, ComposeUiNodeKt.setLocalMap);
          ComposerKt.setKeyHash(boxComposer, keyHash, ComposeUiNodeKt.setKeyHash);
          ComposerKt.applyNode(boxComposer, ComposeUiNodeKt.onApply);
          ComposerKt.set(modifier, boxComposer, ComposeUiNodeKt.setModifier);
          this.content.invoke(boxComposer, 0);
          boxComposer.end(true);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      // Same box node as mode 0.
      case 3: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
          int keyHash = Long.hashCode(boxComposer.compoundKeyHash);
          CompositionLocalMap localMap = boxComposer.currentCompositionLocalMap();
          Modifier2 modifier = ModifierKt.materialize(boxComposer, ModifierCompanion.INSTANCE);
          ComposeUiNode.Companion.getClass();
          ComposeUiNodeFactory factory = ComposeUiNodeKt.constructor;
          boxComposer.startReusableNode();
          if (boxComposer.inserting) {
            boxComposer.createNode(factory);
          } else {
            boxComposer.useNode();
          }
          ComposerKt.set(measurePolicy, boxComposer, ComposeUiNodeKt.setMeasurePolicy);
          ComposerKt.set(localMap, boxComposer, ComposeUiNodeKt.setLocalMap);
          ComposerKt.setKeyHash(boxComposer, keyHash, ComposeUiNodeKt.setKeyHash);
          ComposerKt.applyNode(boxComposer, ComposeUiNodeKt.onApply);
          ComposerKt.set(modifier, boxComposer, ComposeUiNodeKt.setModifier);
          this.content.invoke(boxComposer, 0);
          boxComposer.end(true);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      // Same box node as mode 0.
      case 4: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
          int keyHash = Long.hashCode(boxComposer.compoundKeyHash);
          CompositionLocalMap localMap = boxComposer.currentCompositionLocalMap();
          Modifier2 modifier = ModifierKt.materialize(boxComposer, ModifierCompanion.INSTANCE);
          ComposeUiNode.Companion.getClass();
          ComposeUiNodeFactory factory = ComposeUiNodeKt.constructor;
          boxComposer.startReusableNode();
          if (boxComposer.inserting) {
            boxComposer.createNode(factory);
          } else {
            boxComposer.useNode();
          }
          ComposerKt.set(measurePolicy, boxComposer, ComposeUiNodeKt.setMeasurePolicy);
          ComposerKt.set(localMap, boxComposer, ComposeUiNodeKt.setLocalMap);
          ComposerKt.setKeyHash(boxComposer, keyHash, ComposeUiNodeKt.setKeyHash);
          ComposerKt.applyNode(boxComposer, ComposeUiNodeKt.onApply);
          ComposerKt.set(modifier, boxComposer, ComposeUiNodeKt.setModifier);
          this.content.invoke(boxComposer, 0);
          boxComposer.end(true);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      // Same box node as mode 0.
      case 5: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
          int keyHash = Long.hashCode(boxComposer.compoundKeyHash);
          CompositionLocalMap localMap = boxComposer.currentCompositionLocalMap();
          Modifier2 modifier = ModifierKt.materialize(boxComposer, ModifierCompanion.INSTANCE);
          ComposeUiNode.Companion.getClass();
          ComposeUiNodeFactory factory = ComposeUiNodeKt.constructor;
          boxComposer.startReusableNode();
          if (boxComposer.inserting) {
            boxComposer.createNode(factory);
          } else {
            boxComposer.useNode();
          }
          ComposerKt.set(measurePolicy, boxComposer, ComposeUiNodeKt.setMeasurePolicy);
          ComposerKt.set(localMap, boxComposer, ComposeUiNodeKt.setLocalMap);
          ComposerKt.setKeyHash(boxComposer, keyHash, ComposeUiNodeKt.setKeyHash);
          ComposerKt.applyNode(boxComposer, ComposeUiNodeKt.onApply);
          ComposerKt.set(modifier, boxComposer, ComposeUiNodeKt.setModifier);
          this.content.invoke(boxComposer, 0);
          boxComposer.end(true);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      case 6: {
        Composer boxComposer = (Composer) composer;
        int intValue = (Integer) n;
        // Unlike modes 0 to 5, no node group is opened here: SurfaceDecor renders with flags 0 and
        // the content follows directly in the caller's group, so there is nothing to end.
        if (boxComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          SurfaceDecor.render(boxComposer, 0);
          this.content.invoke(boxComposer, 0);
        } else {
          boxComposer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
      }
      default: {
        // In this branch the first argument is a SaverScope rather than a Composer, and the second
        // is passed straight through to the wrapped function.
        SaverScope res = (SaverScope) composer;
        List list = (List) this.content.invoke(res, n);
        int size = list.size();
        for (int index = 0; index < size; index++) {
          Object item = list.get(index);
          // Null items are never checked; a non-null item is rejected only when the scope has a
          // saver and that saver reports it cannot be saved.
          if (item != null) {
            Saver e = res.saver;
            if (e != null && !e.canBeSaved(item)) {
              // For a list [a, null, b] in which only b fails, index 0 passes, index 1 is skipped,
              // and the exception reads "item at index 2 can't be saved: " followed by b's string
              // form.
              String message = "item at index " + index + " can't be saved: " + item;
              throw new IllegalArgumentException(message.toString());
            }
          }
        }
        // An empty list is saved as null; otherwise a new ArrayList holding the same items is
        // returned.
        ArrayList arrayList = !list.isEmpty() ? new ArrayList(list) : null;
        return arrayList;
      }
    }
  }
}
