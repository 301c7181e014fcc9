/*
 * Composable lambda that embeds an Android view in composed UI and caches a ViewProvider in the
 * composer's slot. Kind 0 embeds the view with a 40 by 28 size modifier. Any other kind applies
 * padding and a single dimension of 12. The flags argument decides whether the body runs or the
 * group is skipped.
 */
package app.statusbar;

import android.view.View;

public final class ViewComposable implements functions.Func2 {
    public final int kind;
    public final android.view.View view;

    public ViewComposable(android.view.View view, int i) {
        kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                {
                    runtime.UiComposer composer = (runtime.UiComposer) composerArg;
                    // shouldRun receives bit 0 of flags and whether the low two bits differ from
                    // 2. When it returns false, skipGroup is called instead of running the body.
                    if (composer.shouldRun(((Integer) flagsArg).intValue() & 1, (((Integer) flagsArg).intValue() & 3) != 2)) {
                        View view = this.view;
                        // The provider is rebuilt only when the view differs from the one the
                        // composer remembers, or when the slot is still empty, as on first
                        // composition. Otherwise the stored provider is reused, so the embedding
                        // does not get a new factory on each pass.
                        boolean changed = composer.hasChanged(view);
                        Object factory = composer.readSlot();
                        if (changed || factory == runtime.SlotMarker.EMPTY) {
                            factory = new app.statusbar.ViewProvider(view, 0);
                            composer.writeSlot(factory);
                        }
                        interop.ViewEmbedding.embed((functions.Func1) factory, layout.SizeModifiers.withDimensions(modifier.Modifiers.NONE, 40, 28), null, composer, 48, 4);
                    } else {
                        composer.skipGroup();
                    }
                    return core.UnitValue.INSTANCE;
                }
            default:
                {
                    runtime.UiComposer composer = (runtime.UiComposer) composerArg;
                    if (composer.shouldRun(((Integer) flagsArg).intValue() & 1, (((Integer) flagsArg).intValue() & 3) != 2)) {
                        View view = this.view;
                        boolean changed = composer.hasChanged(view);
                        Object factory = composer.readSlot();
                        if (changed || factory == runtime.SlotMarker.EMPTY) {
                            // Same caching as kind 0, but the provider is built as kind 1.
                            factory = new app.statusbar.ViewProvider(view, 1);
                            composer.writeSlot(factory);
                        }
                        interop.ViewEmbedding.embed((functions.Func1) factory, layout.SizeModifiers.withDimension(layout.PaddingModifiers.withPadding(modifier.Modifiers.NONE, 0.0F, 0.0F, 14, 0.0F, 11), 12), null, composer, 48, 4);
                    } else {
                        composer.skipGroup();
                    }
                    return core.UnitValue.INSTANCE;
                }
        }
    }
}
