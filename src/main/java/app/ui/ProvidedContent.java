/*
 * Provides four values, two states and two lists, to a nested composable scope. Inside that scope
 * it composes a ToggleContent built from the remaining captured slots, measure policy and style
 * lambda. The provided values are visible to everything composed by that content. When the
 * composer allows skipping, nothing is provided and the group keeps its previous output.
 */
package app.ui;

import composable.ComposableLambda;
import composable.ComposableLambda2;
import functions.Function2;
import java.util.List;
import lang.UnitResult;
import locals.Locals;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ProvidedValue;
import snapshots.SnapshotState;

public final class ProvidedContent implements Function2 {
    public final List containerColor;
    public final List contentColor;
    public final List items;
    public final List entries;
    public final Function2 header;
    public final Function2 footer;
    public final Function2 body;
    public final Function2 tail;
    public final int flags;
    public final Function2 action;
    public final int count;
    public final Function2 trailer;
    public final DelegatingMeasurePolicy providerOptions;
    public final ComposableLambda composerStyle;

    public ProvidedContent(List state, List state2, List list, List list2, Function2 function, Function2 function2, Function2 function22, Function2 function23, int index10, Function2 function24, int n5, Function2 function25, DelegatingMeasurePolicy delegatingMeasurePolicy, ComposableLambda composableLambda) {
        this.containerColor = state;
        this.contentColor = state2;
        this.items = list;
        this.entries = list2;
        this.header = function;
        this.footer = function2;
        this.body = function22;
        this.tail = function23;
        this.flags = index10;
        this.action = function24;
        this.count = n5;
        this.trailer = function25;
        this.providerOptions = delegatingMeasurePolicy;
        this.composerStyle = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object arg2) {
        Composer composer = (Composer)object;
        int n = ((Integer)arg2).intValue();
        if (composer.shouldExecute(n & 1, (n & 3) != 2)) {
            // The pairs are primaryState with containerColor, secondaryState with contentColor,
            // primaryList with items, and secondaryList with entries. They are consumed in array
            // order by provide.
            ProvidedValue[] values = new ProvidedValue[]{Locals.primaryState.provides(this.containerColor), Locals.secondaryState.provides(this.contentColor), Locals.primaryList.provides(this.items), Locals.secondaryList.provides(this.entries)};
            // This uses the constructor that sets variant 0, so the nested call can also skip
            // itself when its own flags allow.
            ToggleContent toggleContent = new ToggleContent(this.header, this.footer, this.body, this.tail, this.flags, this.action, this.count, this.trailer, this.providerOptions, this.composerStyle);
            // The lambda is created with a fixed integer key and the current composer, then passed
            // as the content of provide.
            ComposableLambda content = ComposableLambda2.create(-1647484281, toggleContent, composer);
            ComposerKt.provide(values, content, composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.value;
    }
}
