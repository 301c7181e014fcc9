/*
 * Emits a clickable, bordered box layout node and composes the stored content lambda inside it, as
 * the body of a composable lambda that takes a Composer and change flags. The modifier chain is
 * built in a fixed order: WidgetsKt.border on the stored modifier, then Clickables.clickable with
 * the indication, the enabled flag and the click handler. The click handler is read from
 * valueState on every execution, so it follows whatever Function0 the state holds at that time.
 * When the composer reports that the call can be skipped, the previous output is kept through
 * skipToGroupEnd.
 */
package app.ui;

import composable.ComposableLambda;
import foundation.Clickables;
import foundation.Indication;
import functions.Function0;
import functions.Function2;
import graphics.Shape;
import interaction.TrackStyle;
import lang.UnitResult;
import layout.Boxes;
import measure.MeasurePolicy;
import node.NodeConstructor;
import node.NodeSetters;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.LocalMap;
import runtime.MutableState;
import uicore.Alignments;
import uicore.ComposedModifiers;
import uicore.Modifier2;

public final class ActionRow implements Function2 {
    public final Modifier2 background;
    public final long color;
    public final Indication colors;
    public final boolean enabled;
    public final float elevation;
    public final TrackStyle insets;
    public final Shape shape;
    public final MutableState valueState;
    public final ComposableLambda textStyle;

    public ActionRow(Modifier2 modifier2, Shape shape, long j, float f, TrackStyle trackStyle, Indication indication, boolean z, MutableState mutableState, ComposableLambda composableLambda) {
        this.background = modifier2;
        this.shape = shape;
        this.color = j;
        this.elevation = f;
        this.insets = trackStyle;
        this.colors = indication;
        this.enabled = z;
        this.valueState = mutableState;
        this.textStyle = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object arg2) {
        Composer composer = (Composer) object;
        int flags = ((Integer) arg2).intValue();
        // Execution depends on bit 0 of the flags and on whether bits 0 and 1 together equal 2.
        // For example, flags 2 pass false as the second argument, and flags 3 pass true.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Modifier2 bordered = WidgetsKt.border(this.background, this.shape, this.color, this.elevation);
            // The state must hold a Function0, or this cast throws. Reading it here, during
            // composition, is what makes the handler track the state's current value.
            Function0 function0 = (Function0) this.valueState.getValue();
            Modifier2 modifier2 = Clickables.clickable(bordered, this.insets, this.colors, this.enabled, function0);
            MeasurePolicy measurePolicy = Boxes.measurePolicy(Alignments.topStart, true);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ComposedModifiers.materialize(composer, modifier2);
            NodeConstructor factory = NodeSetters.factory;
            // Emit the box node, then apply its measure policy, locals, key hash and modifier
            composer.startNode();
            // When inserting, a fresh node is built from the factory. Otherwise the node already
            // at this position is reused and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(measurePolicy, composer, NodeSetters.setMeasurePolicy);
            ComposerKt.set(localMap, composer, NodeSetters.setLocalMap);
            ComposerKt.setCompositeKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash);
            ComposerKt.applyToNode(composer, NodeSetters.nodeUpdate);
            ComposerKt.set(materialized, composer, NodeSetters.setModifier);
            // The content runs after the node is fully configured and before end(true), so
            // whatever it emits becomes children of this box. startNode and end must stay paired.
            this.textStyle.invoke(composer, Integer.valueOf(0));
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.value;
    }
}
