/*
 * Two composable entry points for a scaffold. Scaffold fills in default slot lambdas and
 * positions, then remembers a DelegatingMeasurePolicy built over the window insets, two snapshot
 * lists and an insets callback. It composes a SurfaceContainer whose content, ProvidedContent,
 * receives all of these. ScaffoldWithSlots wraps each slot lambda in a remembered ComposableLambda
 * and creates one ObservableInsets, which the main-content adapter and ScaffoldMeasurePolicy
 * share. It then lays everything out with SubcomposeLayout. Both functions register a restart
 * block that re-enters the same function with the last arguments and the original change flags.
 */
package app.ui;

import app.textactions.ComposableAdapter;
import g5.InsetsCallback;
import java.util.List;
import l0.Composer;
import l0.ComposerDefaults;
import l0.ComposerEmpty;
import l0.RecomposeScope;
import r.MeasuredInsets;
import r.WindowInsetsModifiers;
import t0.ComposableLambda;
import t0.ComposableLambdaKt;
import u5.ListLocals;
import w1.LayoutKt;
import w4.Function1;
import w4.Function2;
import x0.SnapshotStateList;
import z0.Modifier2;
import z0.ModifierCompanion;

public abstract class ScaffoldComponents {
    /**
     * ScaffoldMeasurePolicy reads this as the gap, in dp, around the floating action button and
     * converts it with roundToPx.
     */
    public static final float contentPadding;
    public static final float smallSpacing;

    static {
        contentPadding = 12;
        smallSpacing = 4;
    }

    public static final void Scaffold(Modifier2 modifier, Function2 topBar, Function2 bottomBar, Function2 floatingActionButton, int fabPosition, Function2 floatingToolbar, int floatingToolbarPosition, Function2 snackbarHost, Function2 popupHost, long containerColor, MeasuredInsets contentWindowInsets, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-420946813);
        int dirty = changed | 0x6db6db6;
        // Only the insets parameter is compared here: its group is 4 when the value differs from
        // the stored one and 2 when it is the same.
        int dirty1 = (composer.changed(contentWindowInsets) ? 4 : 2) | 0x30;
        boolean noChange = false;
        Modifier2 currentModifier;
        Function2 currentTopBar;
        Function2 currentSnackbarHost;
        Function2 currentBottomBar;
        Function2 currentFloatingActionButton;
        Function2 currentFloatingToolbar;
        Function2 currentPopupHost;
        // The body runs when shouldExecute allows it. Otherwise the else branch skips the group
        // and keeps the caller's arguments, so the restart block still captures them.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18)) {
            composer.startDefaults();
            // When bit 1 of changed is set and the defaults are still valid, the caller's
            // arguments are kept. Otherwise every slot argument and both position ints are
            // overwritten with the defaults, and the values passed in for those slots are
            // discarded on that path.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                currentModifier = modifier;
                currentTopBar = topBar;
                currentBottomBar = bottomBar;
                currentFloatingActionButton = floatingActionButton;
                currentFloatingToolbar = floatingToolbar;
                currentSnackbarHost = snackbarHost;
                currentPopupHost = popupHost;
            } else {
                ModifierCompanion defaultModifier = ModifierCompanion.INSTANCE;
                ComposableLambda defaultTopBar = WidgetsKt.defaultTopBar;
                ComposableLambda defaultBottomBar = WidgetsKt.defaultBottomBar;
                ComposableLambda defaultFloatingActionButton = WidgetsKt.defaultFloatingActionButton;
                ComposableLambda defaultFloatingToolbar = WidgetsKt.defaultFloatingToolbar;
                ComposableLambda defaultSnackbarHost = WidgetsKt.defaultSnackbarHost;
                ComposableLambda defaultPopupHost = WidgetsKt.defaultPopupHost;
                // The default positions, 2 and 7, also flow into the restart block below. A later
                // restart therefore passes these positions back in as arguments.
                fabPosition = 2;
                currentTopBar = defaultTopBar;
                currentBottomBar = defaultBottomBar;
                currentFloatingActionButton = defaultFloatingActionButton;
                currentFloatingToolbar = defaultFloatingToolbar;
                floatingToolbarPosition = 7;
                currentSnackbarHost = defaultSnackbarHost;
                currentPopupHost = defaultPopupHost;
                currentModifier = defaultModifier;
            }
            composer.endDefaults();
            // Because & binds tighter than ^, this is (dirty1 & 0xe) ^ 6. A changed insets value
            // gives 4, so insetsDirty becomes 4 ^ 6 = 2 and (dirty1 & 6) == 4 holds, making
            // insetsChanged 1. An unchanged value gives 2, so insetsDirty becomes 4, both tests
            // fail, and insetsChanged is 0.
            int insetsDirty = dirty1 & 0xe ^ 6;
            int insetsChanged = insetsDirty > 4 && composer.changed(contentWindowInsets) || (dirty1 & 6) == 4 ? 1 : 0;
            // Each rememberedValue call reads the next slot in a fixed order. Reordering these
            // blocks, or making one conditional, would hand each call another block's stored
            // object and break the casts that follow.
            Object rememberedState = composer.rememberedValue();
            ComposerEmpty empty = ComposerDefaults.EMPTY;
            // The wrapper is rebuilt only when the insets changed or on first composition, when
            // the slot still holds EMPTY.
            if (insetsChanged != 0 || rememberedState == empty) {
                rememberedState = new DelegatingMeasurePolicy((r.o1_2) contentWindowInsets);
                composer.updateRememberedValue(rememberedState);
            }
            DelegatingMeasurePolicy insetsState = (DelegatingMeasurePolicy) rememberedState;
            // Both lists are created once and then kept for the life of this composition; nothing
            // here ever replaces them.
            Object rememberedFirstList = composer.rememberedValue();
            if (rememberedFirstList == empty) {
                rememberedFirstList = new SnapshotStateList();
                composer.updateRememberedValue(rememberedFirstList);
            }
            SnapshotStateList firstList = (SnapshotStateList) rememberedFirstList;
            Object rememberedSecondList = composer.rememberedValue();
            if (rememberedSecondList == empty) {
                rememberedSecondList = new SnapshotStateList();
                composer.updateRememberedValue(rememberedSecondList);
            }
            SnapshotStateList secondList = (SnapshotStateList) rememberedSecondList;
            List primaryList = (List) composer.consume(ListLocals.primaryList);
            // A list provided through a composition local takes precedence. When the local is
            // null, the fallback is crossed: primary falls back to secondList and secondary falls
            // back to firstList.
            List resolvedPrimaryList = primaryList == null ? secondList : primaryList;
            List secondaryList = (List) composer.consume(ListLocals.secondaryList);
            List resolvedSecondaryList = secondaryList == null ? firstList : secondaryList;
            boolean callbackChanged = composer.changed(insetsState) | (insetsDirty > 4 && composer.changed(contentWindowInsets) || (dirty1 & 6) == 4 ? true : noChange);
            Object rememberedCallback = composer.rememberedValue();
            if (callbackChanged || rememberedCallback == empty) {
                // The callback is rebuilt whenever the insets wrapper or the insets change, so it
                // never captures a stale wrapper.
                rememberedCallback = new InsetsCallback(19, insetsState, contentWindowInsets);
                composer.updateRememberedValue(rememberedCallback);
            }
            // The remembered callback is attached to the chosen modifier through
            // withInsetsCallback. The content lambda captures the lists, the resolved slots, both
            // positions, the insets wrapper and the caller's content.
            WidgetsKt.SurfaceContainer(WindowInsetsModifiers.withInsetsCallback(currentModifier, (Function1) rememberedCallback), null, containerColor, 0L, 0.0F,
                    ComposableLambdaKt.composableLambda(388464071, new ProvidedContent(firstList, secondList, resolvedPrimaryList, resolvedSecondaryList, currentTopBar, currentSnackbarHost, currentBottomBar, currentFloatingActionButton, fabPosition, currentFloatingToolbar, floatingToolbarPosition, currentPopupHost, insetsState, content),
                    composer), composer, 1573248);
        } else {
            composer.skipToGroupEnd();
            currentModifier = modifier;
            currentTopBar = topBar;
            currentBottomBar = bottomBar;
            currentFloatingActionButton = floatingActionButton;
            currentFloatingToolbar = floatingToolbar;
            currentSnackbarHost = snackbarHost;
            currentPopupHost = popupHost;
        }
        // A non-null scope gets a block that calls Scaffold again with the values chosen above,
        // which are the defaults when that branch ran, plus the original changed flags.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ScaffoldRestart(currentModifier, currentTopBar, currentBottomBar, currentFloatingActionButton, fabPosition, currentFloatingToolbar, floatingToolbarPosition, currentSnackbarHost, currentPopupHost, containerColor, contentWindowInsets, content, changed);
        }
    }

    /**
     * Slot-based scaffold layout. The change flags give each parameter a three-bit group, and
     * these groups decide which remembered wrappers and which measure policy get rebuilt.
     */
    public static final void ScaffoldWithSlots(Function2 topBar, Function2 snackbarHost, Function2 bottomBar, Function2 floatingActionButton, int fabPosition, Function2 floatingToolbar, int floatingToolbarPosition, Function2 popupHost, MeasuredInsets contentWindowInsets, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(794821603);
        // For each parameter, the higher value of the pair means it differs from the stored one
        // and the lower value means it is the same. For example, topBar adds 4 or 2, and popupHost
        // adds 8388608 or 4194304.
        int dirty = changed | (composer.changedInstance(topBar) ? 4 : 2) | (composer.changedInstance(snackbarHost) ? 32 : 16)
                | (composer.changedInstance(bottomBar) ? 256 : 128) | (composer.changedInstance(floatingActionButton) ? 2048 : 1024)
                | (composer.changed(fabPosition) ? 16384 : 8192) | (composer.changedInstance(floatingToolbar) ? 131072 : 65536)
                | (composer.changed(floatingToolbarPosition) ? 1048576 : 524288)
                | (composer.changedInstance(popupHost) ? 8388608 : 4194304) | (composer.changed(contentWindowInsets) ? 67108864 : 33554432)
                | (composer.changedInstance(content) ? 536870912 : 268435456);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            Object rememberedInsets = composer.rememberedValue();
            ComposerEmpty empty = ComposerDefaults.EMPTY;
            // The same ObservableInsets instance goes both to the content adapter and to the
            // measure policy. The policy writes into it during measuring, and content reads from
            // it.
            if (rememberedInsets == empty) {
                rememberedInsets = new ObservableInsets();
                composer.updateRememberedValue(rememberedInsets);
            }
            ObservableInsets observableInsets = (ObservableInsets) rememberedInsets;
            // Each slot test masks out that parameter's group and checks for the "differs" value.
            // A wrapper is rebuilt only when its own lambda instance changed, or on first
            // composition.
            int popupChanged = (dirty & 0x1c00000) == 8388608 ? 1 : 0;
            Object rememberedPopup = composer.rememberedValue();
            if (popupChanged != 0 || rememberedPopup == empty) {
                ListSaver slotContent = new ListSaver(0, popupHost);
                rememberedPopup = new ComposableLambda(-798983350, true, slotContent);
                composer.updateRememberedValue(rememberedPopup);
            }
            Function2 popupSlot = (Function2) rememberedPopup;
            int topBarChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedTopBar = composer.rememberedValue();
            if (topBarChanged != 0 || rememberedTopBar == empty) {
                ListSaver slotContent = new ListSaver(1, topBar);
                rememberedTopBar = new ComposableLambda(-1509973434, true, slotContent);
                composer.updateRememberedValue(rememberedTopBar);
            }
            Function2 topBarSlot = (Function2) rememberedTopBar;
            int snackbarChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedSnackbar = composer.rememberedValue();
            if (snackbarChanged != 0 || rememberedSnackbar == empty) {
                ListSaver slotContent = new ListSaver(2, snackbarHost);
                rememberedSnackbar = new ComposableLambda(-636394913, true, slotContent);
                composer.updateRememberedValue(rememberedSnackbar);
            }
            Function2 snackbarSlot = (Function2) rememberedSnackbar;
            int fabChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object rememberedFab = composer.rememberedValue();
            if (fabChanged != 0 || rememberedFab == empty) {
                ListSaver slotContent = new ListSaver(3, floatingActionButton);
                rememberedFab = new ComposableLambda(-987087274, true, slotContent);
                composer.updateRememberedValue(rememberedFab);
            }
            Function2 fabSlot = (Function2) rememberedFab;
            int floatingToolbarChanged = (0x70000 & dirty) == 131072 ? 1 : 0;
            Object rememberedFloatingToolbar = composer.rememberedValue();
            if (floatingToolbarChanged != 0 || rememberedFloatingToolbar == empty) {
                ListSaver slotContent = new ListSaver(4, floatingToolbar);
                rememberedFloatingToolbar = new ComposableLambda(-1570830911, true, slotContent);
                composer.updateRememberedValue(rememberedFloatingToolbar);
            }
            Function2 floatingToolbarSlot = (Function2) rememberedFloatingToolbar;
            // The main content is wrapped together with the shared insets, so the caller's content
            // lambda can read the padding computed by the measure policy.
            int contentChanged = (0x70000000 & dirty) == 536870912 ? 1 : 0;
            Object rememberedContent = composer.rememberedValue();
            if (contentChanged != 0 || rememberedContent == empty) {
                ComposableAdapter adapter = new ComposableAdapter(16, content, observableInsets);
                rememberedContent = new ComposableLambda(1864807395, true, adapter);
                composer.updateRememberedValue(rememberedContent);
            }
            Function2 mainContentSlot = (Function2) rememberedContent;
            int bottomBarChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object rememberedBottomBar = composer.rememberedValue();
            if (bottomBarChanged != 0 || rememberedBottomBar == empty) {
                ListSaver slotContent = new ListSaver(5, bottomBar);
                rememberedBottomBar = new ComposableLambda(-1195340018, true, slotContent);
                composer.updateRememberedValue(rememberedBottomBar);
            }
            Function2 bottomBarSlot = (Function2) rememberedBottomBar;
            // The non-short-circuit | calls composer.changed on every wrapped slot on each pass.
            // The policy is replaced when any wrapper, the insets or either position changed.
            boolean policyChanged = (0xe000000 & dirty) == 67108864 | composer.changed(popupSlot) | composer.changed(topBarSlot) | composer.changed(snackbarSlot) | composer.changed(fabSlot)
                    | (0xe000 & dirty) == 16384 | composer.changed(bottomBarSlot) | composer.changed(floatingToolbarSlot) | composer.changed(mainContentSlot) | (0x380000 & dirty) == 1048576;
            Object rememberedPolicy = composer.rememberedValue();
            if (policyChanged || rememberedPolicy == empty) {
                // The last argument passes floatingToolbarPosition into the constructor parameter
                // named contentPadding, which ScaffoldMeasurePolicy forwards to ScaffoldPlacement.
                ScaffoldMeasurePolicy measurePolicy = new ScaffoldMeasurePolicy(contentWindowInsets, popupSlot, topBarSlot, snackbarSlot, fabSlot, fabPosition, bottomBarSlot, floatingToolbarSlot, observableInsets, mainContentSlot, floatingToolbarPosition);
                composer.updateRememberedValue(measurePolicy);
                rememberedPolicy = measurePolicy;
            }
            LayoutKt.SubcomposeLayout(null, (Function2) rememberedPolicy, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block re-enters with the original, unwrapped arguments. The remembered
            // wrappers are therefore reused unless a slot's instance changed.
            endRestartGroup.updateBlock = new ToggleContent(topBar, snackbarHost, bottomBar, floatingActionButton, fabPosition, floatingToolbar, floatingToolbarPosition, popupHost, (layout.Insets) contentWindowInsets, content, changed);
        }
    }
}
