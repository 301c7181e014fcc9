/*
 * Captures every argument of one WidgetsKt.Surface call so the call can be replayed later against
 * whatever Composer is supplied. The replay always returns the unit value.
 */
package app.ui;

import l0.Composer;
import l0.ComposerKt;
import l4.UnitResult;
import r.PaddingValues;
import t0.ComposableLambda;
import w4.Function0;
import w4.Function2;
import w4.Function3;
import z0.Modifier2;

public final class ScaffoldCall implements Function2 {
    public final Modifier2 $modifier;
    public final Function2 $topBar;
    public final Function3 $bottomBar;
    public final Function2 $snackbar;
    public final PaddingValues $scaffoldInsets;
    public final Function0 $onDismissRequest;
    public final boolean $isEnabled;
    public final boolean $isVisible;
    public final ComposableLambda $composableBlock;
    /**
     * These are the change bits from the original call, and every replay reuses them rather than
     * recomputing them from the arguments.
     */
    public final int $changedFlags;

    public ScaffoldCall(Modifier2 modifier, Function2 topBar, Function3 bottomBar, Function2 snackbar, PaddingValues scaffoldInsets, Function0 onDismissRequest, boolean isEnabled, boolean isVisible, ComposableLambda composableBlock, int changedFlags) {
        this.$modifier = modifier;
        this.$topBar = topBar;
        this.$bottomBar = bottomBar;
        this.$snackbar = snackbar;
        this.$scaffoldInsets = scaffoldInsets;
        this.$onDismissRequest = onDismissRequest;
        this.$isEnabled = isEnabled;
        this.$isVisible = isVisible;
        this.$composableBlock = composableBlock;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // Setting the lowest bit before updateChangedFlags makes every replay carry that flag,
        // even when the first call did not. For example, a stored 0 becomes 1 before the update.
        int updatedChangedFlags = ComposerKt.updateChangedFlags(this.$changedFlags | 1);
        // The fields go out in constructor order, together with the Composer given to this replay.
        WidgetsKt.Surface(this.$modifier, this.$topBar, this.$bottomBar, this.$snackbar, this.$scaffoldInsets, this.$onDismissRequest, this.$isEnabled, this.$isVisible, this.$composableBlock, composer, updatedChangedFlags);
        return UnitResult.INSTANCE;
    }
}
