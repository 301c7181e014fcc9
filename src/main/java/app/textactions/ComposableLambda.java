/*
 * Wraps one of five composable helpers as a Function2, so it can be called later with a composer
 * while keeping the modifier, content and flags it was built with. kind selects the helper, and
 * any kind above 3 goes to ActionPanel. The changed argument given to invoke is ignored. The
 * stored flags with bit 0 set go through updateChangedFlags instead.
 */
package app.textactions;

import composables.LambdaContent;
import composition.Composer;
import composition.ComposerKt;
import functions.Function2;
import runtime.UnitResult;
import ui.Modifier;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final LambdaContent content;
    public final int flags;

    public ComposableLambda(Modifier modifier, LambdaContent content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // Setting bit 0 marks the flags as changed before the update: flags 0 become 1 and flags 6
        // become 7.
        int updatedFlags = ComposerKt.updateChangedFlags(flags | 1);
        switch (kind) {
            case 0:
                ComposableGroup.ActionBox(modifier, content, currentComposer, updatedFlags);
                break;
            case 1:
                ComposableGroup.ActionRow(modifier, content, currentComposer, updatedFlags);
                break;
            case 2:
                ComposableSection.SectionBox(modifier, content, currentComposer, updatedFlags);
                break;
            case 3:
                ComposableGroup.ActionColumn(modifier, content, currentComposer, updatedFlags);
                break;
            default:
                ComposableGroup.ActionPanel(modifier, content, currentComposer, updatedFlags);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
