/*
 * Routes a composer callback to one of four targets, chosen by kind, and passes the stored arg
 * along. Every branch casts the first argument to ComposeComposer and the second to Integer, and
 * returns ComposeUnit.INSTANCE.
 */
package app.hook;

import compose.ComposeComposer;
import compose.ComposeFlags;
import core.ComposeUnit;
import functions.PairCallback;
import items.Interval;
import lambda.ItemLambda;
import lazy.ItemProvider;
import visual.VisualSpec;
import widget.SpecRenderer;

public final class DispatchFunction implements PairCallback {
    public final Object target;

    public final int arg;

    // Selects which call the target receives.
    public final int kind;

    /**
     * The tag is stored as kind unchanged. A kind of 0, 1 or 2 picks that branch; any other value
     * falls to the VisualSpec branch.
     */
    public DispatchFunction(Object target, int arg, int tag) {
        this.kind = tag;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Kind is fixed at 3 whatever the tag argument is, so invoke always takes the default
     * VisualSpec branch.
     */
    public DispatchFunction(VisualSpec target, int tag, int arg) {
        this.kind = 3;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Kind is fixed at 1, so invoke always draws the status icon for arg.
     */
    public DispatchFunction(PrefWidgetFactory target, int arg, int tag) {
        this.kind = 1;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeComposer cc;
        int flags;
        switch (kind) {
            case 0:
                ContentHolder holder = (ContentHolder) target;
                cc = (ComposeComposer) composer;
                flags = (Integer) changed;
                // Sets the low bit of arg before the flag update; for example, arg 4 is passed as
                // 5.
                holder.renderContent(ComposeFlags.update(arg | 1), cc);
                break;
            case 1:
                PrefWidgetFactory factory = (PrefWidgetFactory) target;
                cc = (ComposeComposer) composer;
                flags = (Integer) changed;
                int k = ComposeFlags.update(49);
                factory.drawStatusIcon(arg, cc, k);
                break;
            case 2:
                ItemProvider frame = (ItemProvider) target;
                cc = (ComposeComposer) composer;
                flags = (Integer) changed;
                // Passes bit 0 of flags, plus whether the two low bits are anything other than 2.
                // When the composer declines, the item's group is skipped.
                if (cc.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Interval interval = frame.intervalContent.intervals.get(arg);
                    // Converts arg into a position within its interval; for example, an interval
                    // starting at 10 with arg 13 gives offset 3.
                    int offset = arg - interval.startIndex;
                    ((ItemLambda) interval.value.content).invoke(frame.scope, offset, cc, 0);
                } else {
                    cc.skipToGroupEnd();
                }
                return ComposeUnit.INSTANCE;
            default:
                VisualSpec block = (VisualSpec) target;
                cc = (ComposeComposer) composer;
                flags = (Integer) changed;
                SpecRenderer.render(block, cc, ComposeFlags.update(1), arg);
                break;
        }
        return ComposeUnit.INSTANCE;
    }
}
