/*
 * Deferred UI action run through invoke(), where mode picks the branch. Modes 0 and 1 set the
 * primary or secondary selection on a KeyboardTarget and move focus to the editor. Mode 2 rebuilds
 * the target's color scheme around a preset. Any other mode clicks a ListView row. Every branch
 * returns ComposeUnit.INSTANCE.
 */
package app.hook;

import android.widget.ListView;

import function.ComposeModifier;
import runtime.ComposeUnit;

import java.util.Set;

public final class EditorActionTask implements ComposeModifier {
    public final int mode;
    public final Object target;
    public final int index;

    /**
     * The arguments are stored crosswise: x becomes index and y becomes mode.
     */
    public EditorActionTask(KeyboardTarget keyboardTarget, int x, int y) {
        this.mode = y;
        this.target = keyboardTarget;
        this.index = x;
    }


    /**
     * Mode 3 falls to the default branch, so this task clicks row position. The adapter is not
     * kept.
     */
    public EditorActionTask(ListView list, int position, MenuAdapter ignoredAdapter) {
        this.mode = 3;
        this.target = list;
        this.index = position;
    }

    @Override
    public final Object invoke() {
        ComposeUnit composeUnit = ComposeUnit.INSTANCE;

        switch (mode) {
            case 0: {
                KeyboardTarget kt = (KeyboardTarget) target;
                Set set = KeyboardTarget.SUPPORTED_KEYS;
                // The new selection pairs the font behavior's currently selected index with this
                // task's index.
                kt.applyState(kt.currentState().withPrimarySelection(kt.fontBehavior.selectedIndex(), index));

                FocusArgument arg = FocusArgument.EDITOR;
                kt.requestFocus(arg);
                return composeUnit;
            }
            case 1: {
                KeyboardTarget kt = (KeyboardTarget) target;
                Set set = KeyboardTarget.SUPPORTED_KEYS;
                kt.applyState(kt.currentState().withSecondarySelection(kt.fontBehavior.selectedIndex(), index));

                FocusArgument arg = FocusArgument.EDITOR;
                kt.requestFocus(arg);
                return composeUnit;
            }
            case 2: {
                KeyboardTarget kt = (KeyboardTarget) target;
                Set set = KeyboardTarget.SUPPORTED_KEYS;
                ColorScheme baseScheme = kt.colorScheme();
                // Out-of-range presets fall back to 0. For example, index 7 gives 0 and index 4
                // stays 4.
                int colorIndex = (index >= 0 && index < 6) ? index : 0;
                boolean flag = baseScheme.enabled;
                Set enabledElements = baseScheme.enabledElements;
                int[] textColors = baseScheme.textColors;
                String[] backgroundGradients = baseScheme.backgroundGradients;
                String[] borderGradients = baseScheme.borderGradients;
                int[] borderColors = baseScheme.borderColors;
                int bg = baseScheme.backgroundColor;
                int icon = baseScheme.iconColor;
                int accent = baseScheme.accentColor;
                int badge = baseScheme.badgeColor;
                // This first copy changes only the preset index and takes every other field from
                // the current scheme.
                ColorScheme modifiedScheme = new ColorScheme(flag, enabledElements, textColors, backgroundGradients, borderGradients, borderColors, colorIndex, bg, icon, accent, badge);

                // The background and icon colors are then derived from the preset and replace the
                // stored ones. Preset 4 gets -4545793 as its icon color, and every other preset
                // gets -1, which is opaque white in ARGB.
                int resolvedBackgroundColor = ColorScheme.backgroundColorForPreset(colorIndex);
                int resolvedPreset = (colorIndex >= 0 && colorIndex < 6) ? colorIndex : 0;
                int resolvedIconColor = (resolvedPreset == 4) ? -4545793 : -1;

                int accentColor = modifiedScheme.accentColor;
                int badgeColor = modifiedScheme.badgeColor;
                Set updatedEnabledElements = modifiedScheme.enabledElements;
                int[] updatedTextColors = modifiedScheme.textColors;
                String[] updatedBackgroundGradients = modifiedScheme.backgroundGradients;
                String[] updatedBorderGradients = modifiedScheme.borderGradients;
                int[] updatedBorderColors = modifiedScheme.borderColors;
                ColorScheme finalScheme = new ColorScheme(flag, updatedEnabledElements, updatedTextColors, updatedBackgroundGradients, updatedBorderGradients, updatedBorderColors, modifiedScheme.presetIndex, resolvedBackgroundColor, resolvedIconColor, accentColor, badgeColor);

                // refresh runs only when updateColorScheme reports true.
                if (kt.updateColorScheme(finalScheme)) {
                    kt.refresh();
                }
                return composeUnit;
            }
            default: {
                ListView listView = (ListView) target;
                // No child view is passed, and the position doubles as the row id.
                listView.performItemClick(null, index, index);
                return composeUnit;
            }
        }
    }
}
