/*
 * Composes a navigation row sized to the box it is placed in. It first derives a per-tab text
 * width from the box's maximum width, and in a Chinese locale it may swap the fourth label for a
 * shorter string. It then lowers the font size until every label fits that width and uses the
 * tallest label to set one common item height. Next it emits a row node and, for each label, a
 * selectable box that holds a column with a tinted icon, a spacer and the label. Tapping a tab
 * passes its index to selectHandler through a remembered IndexAction. Background, pill and text
 * colors depend on whether navState is floating and which index is selected.
 */
package app.statusbar;

import android.content.Context;

import app.actions.IndexAction;
import app.cyrebex.HostContext;
import app.collections.Iterables;
import app.font.FontResolver;
import app.font.FontWeight;
import app.foundation.Drawing;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function3;
import app.graphics.Color;
import app.graphics.Colors;
import app.graphics.TintFilter;
import app.internal.Preconditions;
import app.intrinsics.Checks;
import app.layout.Arrangements;
import app.layout.Boxes;
import app.layout.ColumnPolicy;
import app.layout.Columns;
import app.layout.ConstraintsScope;
import app.layout.FillModifier;
import app.layout.LayoutHelpers;
import app.layout.RowPolicy;
import app.layout.Rows;
import app.layout.Sizes;
import app.layout.WeightModifier;
import app.measure.MeasurePolicy;
import app.modifier.Alignments;
import app.modifier.EmptyModifier;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier;
import app.modifier.ModifierMaterializer;
import app.node.NodeAction;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeUpdates;
import app.node.UiNode;
import app.platform.LocalValues;
import app.platform.Tags;
import app.runtime.Composer;
import app.runtime.EmptyMarker;
import app.runtime.LocalsMap;
import app.runtime.Markers;
import app.runtime.StaticLocal;
import app.runtime.Updater;
import app.selection.Selection;
import app.semantics.Semantics;
import app.semantics.SemanticsRole;
import app.shape.PercentCorner;
import app.shape.RoundedShape;
import app.shape.Shapes;
import app.stdlib.CollectionErrors;
import app.stdlib.MathKt;
import app.stdlib.UnitValue;
import app.style.TextAlignment;
import app.text.TextMeasurer;
import app.text.TextStyle;
import app.theme.AnimatedColorSet;
import app.theme.ColorScheme;
import app.theme.ColorSchemes;
import app.theme.LocalSpacing;
import app.ui.ProgressSizes;
import app.ui.WidgetsKt;
import app.unit.Constraints;
import app.unit.ConstraintsBuilder;
import app.unit.Density;
import app.unit.Dp;
import app.unit.LayoutDirection;
import app.unit.TextUnits;
import app.util.ColorUtils;
import app.vector.VectorImage;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Navigation bar content inside a box with constraints: one selectable tab per label, each with an icon
 * and a label whose font size is shrunk until every label fits.
 */
public final class NavigationContent implements Function3 {

    /**
     * Supplies the floating flag and hostState, whose int value is compared with each position to
     * find the selected tab.
     */
    public final NavigationHost navState;
    /**
     * Tab labels in order. The count sets the number of tabs and each tab's width share, and the
     * list needs at least four entries because index 3 is always measured.
     */
    public final ArrayList labels;

    /**
     * When true, a Chinese locale always gets the shorter fourth label, whatever its measured
     * width.
     */
    public final boolean compact;

    /**
     * Chooses which of two pill colors is drawn behind the selected tab in floating mode.
     */
    public final boolean dark;
    /**
     * One VectorImage per tab, read with the same index as labels, so it needs at least as many
     * entries as labels.
     */
    public final List icons;
    /**
     * Called through an IndexAction with the index of the tapped tab.
     */
    public final ActivityIntConsumer selectHandler;
    /**
     * Used to read the first configured locale and to load the shortened fourth label.
     */
    public final HostContext context;

    public NavigationContent(ArrayList labels, NavigationHost navState, HostContext context, boolean compact, boolean dark, ActivityIntConsumer selectHandler, List icons) {
        this.labels = labels;
        this.navState = navState;
        this.context = context;
        this.compact = compact;
        this.dark = dark;
        this.selectHandler = selectHandler;
        this.icons = icons;
    }

    /**
     * Receives the box's constraints scope, the active composer and the caller's change bits, and
     * always returns UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ConstraintsScope $this$BoxWithConstraints = (ConstraintsScope) scope;
        Composer $composer = (Composer) composer;
        int $changed = (Integer) changed;
        Checks.checkParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
        // When the caller left the scope's bits unset, they are filled from composer.changed on
        // the scope, so the skip test below knows whether the scope differs.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed($this$BoxWithConstraints) ? 4 : 2;
        }
        // When shouldExecute declines, nothing is emitted and the composer skips to the end of the
        // group in the else branch.
        if ($composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
            StaticLocal densityLocal = LocalValues.density;
            Density density = (Density) $composer.consume(densityLocal);
            FontResolver fontResolver = (FontResolver) $composer.consume(LocalValues.fontResolver);
            Density measureDensity = (Density) $composer.consume(densityLocal);
            LayoutDirection layoutDirection = (LayoutDirection) $composer.consume(LocalValues.layoutDirection);
            // The TextMeasurer is rebuilt only when the font resolver, density or layout direction
            // changes; otherwise the remembered instance is reused. The non-short-circuit | makes
            // every changed call run on every pass.
            boolean invalid = $composer.changed(fontResolver) | $composer.changed(measureDensity) | $composer.changedInt(layoutDirection.ordinal()) | $composer.changedInt(8);
            Object remembered = $composer.rememberedValue();
            EmptyMarker empty = Markers.empty;
            if (invalid || remembered == empty) {
                remembered = new TextMeasurer(fontResolver, measureDensity, layoutDirection);
                $composer.updateRememberedValue(remembered);
            }
            TextMeasurer measurer = (TextMeasurer) remembered;
            Density scopeDensity = $this$BoxWithConstraints.density;
            long scopeConstraints = $this$BoxWithConstraints.constraints;
            // Available width in dp is the box's maximum width, or infinity when unbounded, minus
            // 8 dp. For example, a 360 dp box gives 352 dp.
            float availableWidth = (Constraints.hasBoundedWidth(scopeConstraints) ? scopeDensity.toDp(Constraints.maxWidth(scopeConstraints)) : Float.POSITIVE_INFINITY) - 8;
            ArrayList labels = this.labels;
            // Each tab's text width is its share of the available width minus 6 dp, converted to
            // px. For example, 352 dp over 5 labels gives 352 / 5 - 6 = 64.4 dp.
            int maxTextWidth = density.roundToPx(availableWidth / labels.size() - 6);
            // Clamping to 1 px means a narrow box or many tabs never produces a zero or negative
            // width for the measuring constraints below.
            if (maxTextWidth < 1) {
                maxTextWidth = 1;
            }
            // Base label style: the spacing set's primary color, the default text size and strong
            // weight. Later copies change only the font size.
            TextStyle style$iv = TextStyle.copy(((AnimatedColorSet) $composer.consume(LocalSpacing.spacing)).getPrimaryColor(), 0L, ProgressSizes.defaultTextSize, FontWeight.strong, MathKt.sp(0), 16777081);
            // The fourth label is measured without a width limit at the default size to decide
            // whether the shorter text is needed.
            Object score = labels.get(3);
            Checks.checkExpression(score, "get(...)");
            // The packed size keeps the width in its high 32 bits, so shifting right by 32 gives
            // the width in px. Heights below are read from the low 32 bits.
            int threeLabelWidth = (int) (TextMeasurer.measure(measurer, (String) score, style$iv, 0L, 1020).size >> 32);
            // fitted receives one entry per label, in the same order, with the possibly shortened
            // fourth label.
            ArrayList fitted = new ArrayList<>(Iterables.sizeOrDefault(labels));
            int labelCount = labels.size();
            int position = 0;
            int i = 0;
            while (position < labelCount) {
                Object element = labels.get(position);
                position++;
                int next = i + 1;
                // i becomes negative only if the count overflows. In that case throwIndexOverflow
                // is called.
                if (i < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                String item = (String) element;
                // In Chinese the fourth label is replaced by a shorter text when compact or too wide.
                if (i == 3) {
                    Context hostContext = this.context;
                    // Only the language of the first configured locale is compared. For example,
                    // on a zh device with a fourth label 80 px wide and maxTextWidth 64, the short
                    // string is used even when compact is false.
                    if (Checks.areEqual(hostContext.getResources().getConfiguration().getLocales().get(0).getLanguage(), "zh")
                            && (this.compact || threeLabelWidth > maxTextWidth)) {
                        item = hostContext.getString(R.string.ui_shared_8d51ca9047);
                    }
                }
                fitted.add(item);
                i = next;
            }
            // Shrink the font in half-sp steps until no label overflows its width.
            float fontSizeSp = TextUnits.valueOf(ProgressSizes.defaultTextSize);
            // Each pass measures every label at fontSizeSp within maxTextWidth. The first overflow
            // lowers the size by 0.5 and restarts the pass, and a pass without any overflow breaks
            // out. The loop stops once the size reaches 8 sp, so labels can still overflow at that
            // floor. For example, starting at 12 sp with one label that overflows until 10.5 sp,
            // there are three shrinks.
            shrink:
            while (fontSizeSp > 8.0F && !fitted.isEmpty()) {
                int fittedCount = fitted.size();
                int k = 0;
                while (k < fittedCount) {
                    Object element = fitted.get(k);
                    k++;
                    String candidate = (String) element;
                    Checks.checkNotNull(candidate);
                    if (TextMeasurer.measure(measurer, candidate, TextStyle.copy(style$iv, 0L, MathKt.pack(4294967296L, fontSizeSp), null, 0L, 16777213),
                            ConstraintsBuilder.of(maxTextWidth, 0, 13), 964).hasOverflow()) {
                        fontSizeSp -= 0.5F;
                        continue shrink;
                    }
                }
                break;
            }

            // An empty list would fail here, but labels.get(3) has already failed for any list
            // shorter than four, and fitted always has as many entries as labels.
            Iterator labelIterator = fitted.iterator();
            if (!labelIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            String labelText = (String) labelIterator.next();
            Checks.checkNotNull(labelText);
            // The first label's height at the final font size is the starting maximum, and the
            // loop keeps the tallest.
            int textHeight = (int) (TextMeasurer.measure(measurer, labelText, TextStyle.copy(style$iv, 0L, MathKt.pack(4294967296L, fontSizeSp), null, 0L, 16777213),
                    ConstraintsBuilder.of(maxTextWidth, 0, 13), 964).size & 0xFFFFFFFFL);
            while (labelIterator.hasNext()) {
                String otherLabel = (String) labelIterator.next();
                Checks.checkNotNull(otherLabel);
                int otherHeight = (int) (TextMeasurer.measure(measurer, otherLabel, TextStyle.copy(style$iv, 0L, MathKt.pack(4294967296L, fontSizeSp), null, 0L, 16777213),
                        ConstraintsBuilder.of(maxTextWidth, 0, 13), 964).size & 0xFFFFFFFFL);
                if (textHeight < otherHeight) {
                    textHeight = otherHeight;
                }
            }
            float largeSize = ProgressSizes.largeSize;
            Dp minHeight = new Dp(largeSize);
            // Item height is the tallest text plus the icon size plus 20 dp, but never less than
            // largeSize. For example, 18 dp of text and a 24 dp icon give 62 dp.
            float contentHeight = density.toDp(textHeight) + ProgressSizes.smallSize + 20;
            float itemHeight = ((Dp) MathKt.maxOf(minHeight, new Dp(contentHeight))).value;
            FillModifier fill = Sizes.fill;
            NavigationHost navState = this.navState;
            long background;
            // A floating bar draws no container background, while a docked bar uses the scheme's
            // surfaceContainerHigh. Each branch opens and closes its own replace group, so the
            // start and end calls must stay balanced in both.
            if (navState.isFloating()) {
                $composer.startReplaceGroup(584102495);
                $composer.end(false);
                background = Color.transparent;
            } else {
                $composer.startReplaceGroup(584103771);
                background = ((ColorScheme) $composer.consume(ColorSchemes.localColorScheme)).getSurfaceContainerHigh();
                $composer.end(false);
            }
            Modifier container = Drawing.background(fill, background, Colors.rectangle);
            float horizontalPadding = 4;
            // The 4 dp horizontal padding is reused below as the vertical padding of floating
            // items.
            Modifier paddedContainer = LayoutHelpers.paddingWithDefaults(container, horizontalPadding, 0.0F, 2);
            RowPolicy policy = Rows.measurePolicy(Arrangements.start, Alignments.centerVertically, $composer, 0);
            int rowKeyHash = Long.hashCode($composer.keyHash);
            LocalsMap rowLocals = $composer.currentLocals();
            Modifier rowModifier = ModifierMaterializer.materialize($composer, paddedContainer);
            UiNode.companion.getClass();
            NodeFactory rowFactory = NodeUpdates.constructor;
            // The row node is created while the composer is inserting and reused otherwise. Its
            // measure policy, locals, key hash and modifier are then set, and it stays open until
            // end(true) after the loop.
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(rowFactory);
            } else {
                $composer.useNode();
            }
            Updater.set(policy, $composer, NodeUpdates.setMeasurePolicy);
            Updater.set(rowLocals, $composer, NodeUpdates.setLocals);
            Updater.setCompositeKey($composer, rowKeyHash, NodeUpdates.setKeyHash);
            Updater.runUpdate($composer, NodeUpdates.applyNode);
            Updater.set(rowModifier, $composer, NodeUpdates.setModifier);
            // Replace group around all tabs, closed by end(false) after the loop.
            $composer.startReplaceGroup(1564227479);
            int itemCount = labels.size();
            int index = 0;
            int cursor = 0;
            while (cursor < itemCount) {
                Object value$iv = labels.get(cursor);
                cursor++;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                String labelMarkParseOnly = (String) value$iv;
                boolean selected;
                // A tab is selected when hostState holds its index.
                if (navState.hostState.getIntValue() == index) {
                    selected = true;
                } else {
                    selected = false;
                }
                long fontColor;
                // A floating selected tab uses a fixed color. All other tabs use the scheme's
                // hovered color, at 40% alpha only for unselected tabs in a docked bar.
                if (navState.isFloating() && selected) {
                    $composer.startReplaceGroup(2066957391);
                    $composer.end(false);
                    fontColor = Colors.fromLong(4281628918L);
                } else {
                    $composer.startReplaceGroup(2066960706);
                    fontColor = Color.withAlpha(((Color) ((ColorScheme) $composer.consume(ColorSchemes.localColorScheme)).hovered.getValue()).value,
                            !selected && !navState.isFloating() ? 0.4F : 1.0F);
                    $composer.end(false);
                }
                // The pill is drawn only behind a floating selected tab, and dark chooses its
                // color. Every other tab gets a transparent background.
                long pillColor = navState.isFloating() && selected ? Colors.fromInt(this.dark ? 872415231 : 578057344) : Color.transparent;
                // The weight here is the constant 1, so this check never fails.
                if (!(1.0F > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero");
                }
                // Equal weight 1 makes all tabs share the row width evenly, and every tab gets the
                // same itemHeight.
                Modifier itemModifier = Sizes.height(new WeightModifier(1.0F, true), itemHeight);
                float spacing = 2;
                float verticalPadding;
                if (navState.isFloating()) {
                    verticalPadding = horizontalPadding;
                } else {
                    verticalPadding = 0;
                }
                // Pads by the 2 dp spacing and by verticalPadding, which is 4 dp when floating and
                // 0 otherwise.
                Modifier paddedItem = LayoutHelpers.padding(itemModifier, spacing, verticalPadding);
                RoundedShape defaultShape = Shapes.circle;
                // 50% corners on all four sides give each pill fully rounded ends.
                PercentCorner corner = new PercentCorner(50);
                // The test tag carries the tab index, for example navigation_2 for the third tab.
                Modifier tagged = Tags.testTag(Drawing.background(paddedItem, pillColor, new RoundedShape(corner, corner, corner, corner)), "navigation_" + index);
                SemanticsRole role = new SemanticsRole(4);
                ActivityIntConsumer handler = this.selectHandler;
                // The select callback is rebuilt only when the handler instance or the index
                // changes, so recompositions reuse the same Function0.
                boolean useClip = $composer.changedInstance(handler) | $composer.changedInt(index);
                Object selectCb = $composer.rememberedValue();
                if (useClip || selectCb == empty) {
                    selectCb = new IndexAction(index, 2, handler);
                    $composer.updateRememberedValue(selectCb);
                }
                Modifier selectable = Selection.selectable(tagged, selected, role, (Function0) selectCb);
                // The semantics updater is remembered per label text and rebuilt only when that
                // text changes.
                boolean labelChanged = $composer.changed(labelMarkParseOnly);
                Object semantics = $composer.rememberedValue();
                if (labelChanged || semantics == empty) {
                    semantics = new SemanticsUpdater(labelMarkParseOnly, 0);
                    $composer.updateRememberedValue(semantics);
                }
                Modifier withSemantics = Semantics.semantics(selectable, (Function1) semantics);
                // The box centers the column within the tab.
                MeasurePolicy boxMeasurer = Boxes.measurePolicy(Alignments.center, false);
                int boxKeyHash = Long.hashCode($composer.keyHash);
                LocalsMap boxLocals = $composer.currentLocals();
                Modifier boxModifier = ModifierMaterializer.materialize($composer, withSemantics);
                UiNode.companion.getClass();
                NodeFactory compose$iv$iv = NodeUpdates.constructor;
                $composer.startNode();
                // The box node follows the same create-or-reuse and setter sequence as the row,
                // using the shared setters captured here.
                if ($composer.inserting) {
                    $composer.createNode(compose$iv$iv);
                } else {
                    $composer.useNode();
                }
                NodeSetter setMeasurePolicy = NodeUpdates.setMeasurePolicy;
                Updater.set(boxMeasurer, $composer, setMeasurePolicy);
                NodeSetter setLocals = NodeUpdates.setLocals;
                Updater.set(boxLocals, $composer, setLocals);
                Integer boxKey = boxKeyHash;
                NodeSetter setKeyHash = NodeUpdates.setKeyHash;
                Updater.setCompositeKey($composer, boxKey, setKeyHash);
                NodeAction applyNode = NodeUpdates.applyNode;
                Updater.runUpdate($composer, applyNode);
                NodeSetter setModifier = NodeUpdates.setModifier;
                Updater.set(boxModifier, $composer, setModifier);
                FillModifier columnFill = Sizes.fill;
                HorizontalAlignment alignment = Alignments.centerHorizontally;
                ColumnPolicy rowMeasurePolicy = Columns.measurePolicy(Arrangements.center, alignment, $composer, 54);
                int columnKeyHash = Long.hashCode($composer.keyHash);
                LocalsMap columnLocals = $composer.currentLocals();
                Modifier modifier$iv$iv = ModifierMaterializer.materialize($composer, columnFill);
                $composer.startNode();
                if ($composer.inserting) {
                    // The column uses the same node factory, and it is closed before the box by
                    // the first end(true) below.
                    $composer.createNode(compose$iv$iv);
                } else {
                    $composer.useNode();
                }
                Updater.set(rowMeasurePolicy, $composer, setMeasurePolicy);
                Updater.set(columnLocals, $composer, setLocals);
                ColorUtils.setKeyAndUpdate(columnKeyHash, $composer, setKeyHash, $composer, applyNode);
                Updater.set(modifier$iv$iv, $composer, setModifier);
                // Icons are read by tab index, so an icons list shorter than labels throws here.
                VectorImage icon = (VectorImage) this.icons.get(index);
                long fontColor1 = fontColor;
                // The icon takes the same color as the tab's text.
                TintFilter iconTint = new TintFilter(5, fontColor1);
                float iconSize = ProgressSizes.smallSize;
                EmptyModifier baseModifier = EmptyModifier.INSTANCE;
                Drawing.icon(icon, Sizes.size(baseModifier, iconSize), iconTint, $composer);
                LayoutHelpers.spacer($composer, Sizes.height(baseModifier, spacing));
                // The displayed text comes from fitted, so the fourth tab may show the shortened
                // string while semantics use the original label.
                Object fittedLabel = fitted.get(index);
                Checks.checkExpression(fittedLabel, "get(...)");
                String text = (String) fittedLabel;
                long fontSize$iv$iv = MathKt.pack(4294967296L, fontSizeSp);
                // Only the selected tab uses the strong weight.
                FontWeight textStyle$iv$iv = selected ? FontWeight.strong : FontWeight.normal;
                TextStyle textmarkParseOnly = TextStyle.copy(style$iv, 0L, MathKt.pack(4294967296L, fontSizeSp), null, 0L, 16777213);
                WidgetsKt.text(text, columnFill, fontColor1, fontSize$iv$iv, textStyle$iv$iv, MathKt.sp(0), new TextAlignment(3), 0L, 0, true, 2, 0,
                        textmarkParseOnly, $composer, 100663344, 27648, 105128);
                // The first end closes the column node and the second closes the box node, in that
                // order.
                $composer.end(true);
                $composer.end(true);
                index = nextIndex;
            }
            // Closes the tabs' replace group, then end(true) closes the row node opened before the
            // loop.
            $composer.end(false);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
