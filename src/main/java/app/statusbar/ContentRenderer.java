/*
 * Emits a layout node with a box measure policy, whose modifier reports positioning into the given
 * state, then composes the section content and the toolbar inside it. invoke follows the
 * composer's protocol. It skips to the group end when the changed flags allow it. Otherwise it
 * remembers a setter, creates or reuses the node, applies the node setters, composes the children
 * and closes the node.
 */
package app.statusbar;

import base.ComposeUnit;
import box.BoxPolicies;
import composables.ContentLambda;
import functions.ComposeModifier;
import functions.Function1;
import functions.PairCallback;
import layout.LayoutModifiers;
import layout.MeasureRule;
import node.NodeConstructor;
import node.NodeSetters;
import node.UiNode;
import runtime.ComposeComposer;
import runtime.ComposeUpdater;
import runtime.ComposerConstants;
import runtime.LocalMap;
import runtime.MutableValue;
import toolbar.ToolbarContent;
import ui.Alignments;
import ui.ModifierMaterializer;
import ui.UiModifier;

public final class ContentRenderer implements PairCallback {
    public final UiModifier modifier;
    public final MutableValue state;
    public final ContentLambda sectionContent;
    public final ToolbarContent measurePolicy;
    public final ComposeModifier onAction;

    public ContentRenderer(UiModifier dragModifier, MutableValue state, ContentLambda sectionContent, ToolbarContent measurePolicy, ComposeModifier onAction) {
        this.modifier = dragModifier;
        this.state = state;
        this.sectionContent = sectionContent;
        this.measurePolicy = measurePolicy;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p, Object p1) {
        ComposeComposer composer = (ComposeComposer) p;
        int $changed = ((Integer) p1).intValue();
        // Bit 0 of changed, together with whether the low two bits equal 2, decides whether the
        // body runs; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            Object remembered = composer.rememberedValue();
            // The setter for the state is created only on the first composition and stored in the
            // composer, so later passes reuse the same instance.
            if (remembered == ComposerConstants.EMPTY) {
                remembered = new app.textactions.StateValueSetter((composition.MutableState) this.state, 1);
                composer.updateRememberedValue(remembered);
            }
            Function1 block = (Function1) remembered;
            // Wraps the stored modifier so that positioning callbacks go to the remembered setter.
            UiModifier content = LayoutModifiers.onPositioned(this.modifier, block);
            MeasureRule materializeModifier = BoxPolicies.policyFor(Alignments.DEFAULT, true);
            int hash = Long.hashCode(composer.compoundKeyHash);
            LocalMap outerCompositionLocalMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, content);
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters run after the node is created or reused and before any child content is
            // composed.
            ComposeUpdater.set(materializeModifier, composer, NodeSetters.SET_MEASURE_RULE);
            ComposeUpdater.set(outerCompositionLocalMap, composer, NodeSetters.SET_LOCAL_MAP);
            ComposeUpdater.setHash(composer, hash, NodeSetters.SET_HASH);
            ComposeUpdater.runSetter(composer, NodeSetters.SET_HOOK);
            ComposeUpdater.set(materialized, composer, NodeSetters.SET_MODIFIER);
            Integer zero = 0;
            // Children are composed in order: the section content first, then the toolbar content
            // with the action callback.
            this.sectionContent.invoke(composer, zero);
            this.measurePolicy.render(this.onAction, composer, 6);
            // Closes the node opened by startReusableNode, which it must pair with.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return ComposeUnit.INSTANCE;
    }
}
