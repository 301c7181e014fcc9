/*
 * Re-invokes one of several layout composables with a saved modifier, content lambda and flags,
 * the form a composable uses to restart itself. kind picks the layout: 0 for container, 1 for
 * section, 2 for surface, 3 for panel and any other value for frame. The composer arrives as the
 * first argument; the second is not read.
 */
package app.statusbar;

import base.ComposeUnit;
import composables.ContentLambda;
import functions.PairCallback;
import runtime.ComposeComposer;
import runtime.ComposeUpdater;
import ui.UiModifier;

public final class CachedRenderer implements PairCallback {
    public final int kind;
    public final UiModifier modifier;
    public final ContentLambda measurePolicy;
    public final int flags;

    public CachedRenderer(UiModifier modifier, ContentLambda measurePolicy, int flags, int i) {
        this.kind = i;
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p, Object p1) {
        int i = this.kind;
        // Every branch ORs 1 into the saved flags and passes the result through updateChangedFlags
        // before calling its layout, so branches differ only in the callee.
        switch (i) {
            case 0:
                int $changed2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ContainerLayouts.container(this.modifier, this.measurePolicy, (ComposeComposer) p, $changed2);
                break;
            case 1:
                int $changed3 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ContainerLayouts.section(this.modifier, this.measurePolicy, (ComposeComposer) p, $changed3);
                break;
            case 2:
                int $changed4 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                SurfaceLayouts.surface(this.modifier, this.measurePolicy, (ComposeComposer) p, $changed4);
                break;
            case 3:
                int $changed5 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ContainerLayouts.panel(this.modifier, this.measurePolicy, (ComposeComposer) p, $changed5);
                break;
            default:
                int $changed6 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ContainerLayouts.frame(this.modifier, this.measurePolicy, (ComposeComposer) p, $changed6);
                break;
        }
        return ComposeUnit.INSTANCE;
    }
}
