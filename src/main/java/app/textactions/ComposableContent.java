/*
 * Bundles several Compose UI bodies into one Function2 chosen by kind. Most kinds take the
 * composer and the change flags as their two arguments. Kinds 0 and 6 emit a layout node by hand:
 * they remember a callback, build a top-start box measure policy, create or reuse the node, set
 * its measure policy, locals, key hash and modifier, then compose the body inside it. Kinds 1 to 4
 * build settings list items and a themed screen. Kind 5 is a scroll step that takes a float
 * instead. Kind 7 and any higher kind forward to box and container helpers.
 */
package app.textactions;

import android.view.View;
import android.widget.LinearLayout;

import app.animation.SheetComponentsKt;
import app.cyrebex.DispatchLambda;
import app.cyrebex.HostContext;
import app.statusbar.ActivityIntConsumer;
import app.statusbar.NavigationHost;
import app.statusbar.NavigationLambda;
import app.statusbar.SwitchControl;
import app.statusbar.ValueTextView;
import app.statusbar.ViewComposable;
import app.theme.ColorSchemes;
import app.ui.CardColors;
import app.ui.WidgetsKt;

import blocks.SemanticsLambda;

import composables.ComposableLambdas;
import composables.LambdaContent;

import composition.Composer;
import composition.ComposerEmpty;
import composition.ComposerKey;
import composition.ComposerKt;
import composition.CompositionLocalMap;
import composition.MutableState;

import containers.LayoutContainers;

import draw.ModifierChain;

import foundation.BoxLayout;
import foundation.Boxes;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.Shapes;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;

import layout.LayoutModifiers;
import layout.MeasurePolicy;

import layoutscope.ScopeHolder;

import material.LayoutSpec;

import modifiers.ModifierFactory;

import node.NodeFactory;
import node.NodeSetters;

import runtime.CommonUtils;
import runtime.UnitResult;

import scrolling.ScrollLogic;
import scrolling.ScrollSession;

import semantics.SemanticsElement;
import semantics.SemanticsIds;

import support.UiHelpers;

import ui.Alignment;
import ui.Alignments;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierCompanion;

public final class ComposableContent implements Function2 {
    public final int kind;
    /**
     * The field names fit only some kinds; each branch of invoke casts all three fields to its own
     * types.
     */
    public final Object modifier;
    public final Object accessibilityLabel;
    public final Object content;

    public ComposableContent(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.modifier = first;
        this.accessibilityLabel = second;
        this.content = third;
    }

    /**
     * Fixes kind 6, a box filled with the card's container colour whose modifier chain starts from
     * the scope holder.
     */
    public ComposableContent(ScopeHolder scopeHolder, CardColors cardColors, LambdaContent body) {
        this.kind = 6;
        this.modifier = scopeHolder;
        this.accessibilityLabel = cardColors;
        this.content = body;
    }

    /**
     * The changed argument is not stored; invoke uses the flags it receives at call time.
     */
    public ComposableContent(Modifier baseModifier, Object label, LambdaContent body, int changed, int kind) {
        this.kind = kind;
        this.modifier = baseModifier;
        this.accessibilityLabel = label;
        this.content = body;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        ComposerKey empty = ComposerEmpty.EMPTY;
        UnitResult unit = UnitResult.INSTANCE;
        Object content = this.content;
        Object accessibilityLabel = this.accessibilityLabel;
        Object modifier = this.modifier;
        switch (kind) {
            case 0: {
                Modifier baseModifier = (Modifier) modifier;
                MutableState coordinatesState = (MutableState) accessibilityLabel;
                LambdaContent body = (LambdaContent) content;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // The body runs unless the low two change bits equal 2 and the composer lets it
                // skip. When it skips, skipToGroupEnd keeps the earlier output and the slot
                // positions in step.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // rememberedValue returns the EMPTY marker on first composition. The setter is
                    // made once and stored, so recompositions reuse the same onPlaced callback.
                    Object onPlaced = composer.rememberedValue();
                    if (onPlaced == empty) {
                        // StateValueSetter kind 0 writes each placement's LayoutCoordinates into
                        // coordinatesState, where StateValueSupplier kinds 0 to 2 can read them.
                        onPlaced = new StateValueSetter(coordinatesState, 0);
                        composer.updateRememberedValue(onPlaced);
                    }
                    Modifier placedModifier = LayoutModifiers.onPlaced(baseModifier, (Function1) onPlaced);
                    MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, true);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = ComposedModifier.materialize(composer, placedModifier);
                    NodeFactory factory = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    // Inserting means the node is new at this position, so it is built from the
                    // factory. Otherwise the existing node is reused and only the setters below
                    // apply changes.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The setters run between starting the node and composing the body, so the
                    // node has its policy, locals, key hash and modifier before its children are
                    // composed.
                    ComposerKt.set(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY);
                    ComposerKt.set(localMap, composer, NodeSetters.SET_COMPOSITION_LOCALS);
                    ComposerKt.setCompositeKeyHash(composer, hashCode, NodeSetters.SET_COMPOSITE_KEY_HASH);
                    ComposerKt.applyNodeCallback(composer, NodeSetters.APPLY_ON_NODE);
                    ComposerKt.set(materialized, composer, NodeSetters.SET_MODIFIER);
                    body.invoke(composer, 0);
                    // end(true) closes the node group opened by startReusableNode; without it the
                    // groups would be left unbalanced.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                String description = (String) modifier;
                SwitchControl setting = (SwitchControl) accessibilityLabel;
                String key = (String) content;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // An empty description is turned into null, so the list item gets no summary
                    // rather than an empty one.
                    String summary = description.length() > 0 ? description : null;
                    boolean value = setting.getValue();
                    boolean active = setting.getActive();
                    // The test tag is "setting_" plus the key; for example, key "blur" gives
                    // "setting_blur".
                    Modifier tagged = ModifierFactory.testTag(companion, "setting_" + key);
                    boolean settingChanged = composer.changed(setting);
                    Object onToggle = composer.rememberedValue();
                    // The toggle callback is rebuilt whenever the composer reports setting as
                    // changed, so it never acts on an older SwitchControl. Otherwise the
                    // remembered one is reused.
                    if (settingChanged || onToggle == empty) {
                        onToggle = new ToggleCallback(13, setting);
                        composer.updateRememberedValue(onToggle);
                    }
                    SheetComponentsKt.SwitchListItem(value, (Function1) onToggle, key, tagged, summary, active, (l0.t_2) composer, 0, 8144);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ValueTextView setting = (ValueTextView) modifier;
                String key = (String) accessibilityLabel;
                LinearLayout layout = (LinearLayout) content;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String value = setting.getValue();
                    // An empty value becomes a null summary, the same rule as kind 1.
                    String summary = value.length() > 0 ? value : null;
                    Modifier tagged = ModifierFactory.testTag(companion, "preference_" + key);
                    boolean layoutChanged = composer.changed(layout);
                    Object onClick = composer.rememberedValue();
                    // As in kind 1, the click callback is rebuilt when the layout changes, so a
                    // click reaches the current LinearLayout.
                    if (layoutChanged || onClick == empty) {
                        onClick = new DispatchLambda(11, layout);
                        composer.updateRememberedValue(onClick);
                    }
                    SheetComponentsKt.TitledListItem(key, tagged, summary, (Function0) onClick, false, (l0.t_2) composer, 0, 3572);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ValueTextView title = (ValueTextView) modifier;
                ValueTextView subtitle = (ValueTextView) accessibilityLabel;
                View view = (View) content;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Title and subtitle values are read again on each composition. The view is
                    // wrapped by ViewComposable kind 1 and passed as one composable slot of the
                    // list item.
                    WidgetsKt.listItem(null, title.getValue(), null, subtitle.getValue(), null,
                            ComposableLambdas.composableLambda(2013204135, new ViewComposable(view, 1), composer), null, null, null, false, composer, 196608, 0, 8149);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                NavigationHost host = (NavigationHost) modifier;
                HostContext hostContext = (HostContext) accessibilityLabel;
                ActivityIntConsumer consumer = (ActivityIntConsumer) content;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The colour scheme follows the system dark setting on each composition. The
                    // same dark flag goes to NavigationLambda, so its content sees the same choice
                    // as the theme.
                    boolean dark = UiHelpers.isSystemInDarkTheme(composer);
                    CommonUtils.applyTheme(dark ? ColorSchemes.darkColors() : ColorSchemes.lightColors(), null, false,
                            ComposableLambdas.composableLambda(795408414, new NavigationLambda(host, dark, hostContext, consumer), composer), composer, 3072);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Ref.FloatRef consumed = (Ref.FloatRef) modifier;
                ScrollLogic logic = (ScrollLogic) accessibilityLabel;
                ScrollSession session = (ScrollSession) content;
                float floatValue = (Float) first;
                // consumed holds how much of the running total has already been dispatched, and
                // only the difference is sent. For example, with consumed 30 and a new value 50, a
                // delta of 20 is reversed if the direction needs it, turned into an offset and
                // dispatched.
                long delta = logic.toOffset(logic.reverseIfNeeded(floatValue - consumed.element));
                ScrollLogic sessionLogic = session.logic;
                float dispatched = logic.reverseIfNeeded(logic.toFloat(sessionLogic.dispatchScroll(sessionLogic.scope, delta, 1)));
                // Adding what the session actually used, not the requested delta, means any unused
                // part is sent again on the next call. In the example, if only 15 is used,
                // consumed becomes 45 and the next call retries the remaining 5.
                consumed.element += dispatched;
                return unit;
            }
            case 6: {
                ScopeHolder scopeHolder = (ScopeHolder) modifier;
                CardColors colors = (CardColors) accessibilityLabel;
                LambdaContent body = (LambdaContent) content;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The semantics lambda is remembered once, so the SemanticsElement keeps the
                    // same properties function across recompositions.
                    Object properties = composer.rememberedValue();
                    if (properties == empty) {
                        properties = new SemanticsLambda(19);
                        composer.updateRememberedValue(properties);
                    }
                    Function1 semanticsProperties = (Function1) properties;
                    AtomicInteger semanticsIds = SemanticsIds.COUNTER;
                    // Semantics are combined with the scope holder's modifier first, then a
                    // rectangular background in the card's container colour is applied over that
                    // chain.
                    Modifier styled = UiHelpers.background(ModifierChain.combine(new SemanticsElement(semanticsProperties, false), scopeHolder), colors.containerColor, Shapes.RECTANGLE);
                    MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, true);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = ComposedModifier.materialize(composer, styled);
                    NodeFactory factory = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    // Same create-or-reuse step as kind 0, followed by the same setter order.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(measurePolicy, composer, NodeSetters.SET_MEASURE_POLICY);
                    ComposerKt.set(localMap, composer, NodeSetters.SET_COMPOSITION_LOCALS);
                    ComposerKt.setCompositeKeyHash(composer, hashCode, NodeSetters.SET_COMPOSITE_KEY_HASH);
                    ComposerKt.applyNodeCallback(composer, NodeSetters.APPLY_ON_NODE);
                    ComposerKt.set(materialized, composer, NodeSetters.SET_MODIFIER);
                    body.invoke(composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Modifier boxModifier = (Modifier) modifier;
                Alignment alignment = (Alignment) accessibilityLabel;
                LambdaContent body = (LambdaContent) content;
                Composer composer = (Composer) first;
                // Passes straight to the box helper, with 3073 run through updateChangedFlags as
                // the change flags.
                Boxes.box(boxModifier, alignment, body, composer, ComposerKt.updateChangedFlags(3073));
                return unit;
            }
            // Any kind above 7 builds a container from the given spec, with 385 run through
            // updateChangedFlags as the change flags.
            default: {
                Modifier containerModifier = (Modifier) modifier;
                LayoutSpec spec = (LayoutSpec) accessibilityLabel;
                LambdaContent body = (LambdaContent) content;
                Composer composer = (Composer) first;
                LayoutContainers.container(containerModifier, spec, body, composer, ComposerKt.updateChangedFlags(385));
                return unit;
            }
        }
    }
}
