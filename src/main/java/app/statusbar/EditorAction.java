/*
 * Runs one editor action chosen by mode and returns m_2.a. Modes 0 and 1 write the selected
 * gesture's action or toggle at position into the draft, then return to the editor screen. Mode 2
 * saves a new back-gesture style along with its colors. The ListView constructor sets mode 3,
 * which clicks the list item at position.
 */
package app.statusbar;

import android.widget.ListView;

import l4.m_2;
import w4.a_2;

import java.util.Set;

public final class EditorAction implements a_2 {
    public final int mode;
    public final int position;
    public final Object target;

    public EditorAction(AppListViewModel editor, int position, int mode) {
        this.mode = mode;
        this.target = editor;
        this.position = position;
    }

    public EditorAction(ListView listView, int position, ItemAdapter data) {
        this.mode = 3;
        this.target = listView;
        this.position = position;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 0: {
                AppListViewModel editor = (AppListViewModel) target;
                Set set = AppListViewModel.COLOR_KEYS;
                editor.setDraft(editor.getDraft().withGestureAction(editor.selectedGesture.g(), position));
                editor.showScreen(PanelSection.EDITOR);
                break;
            }
            case 1: {
                AppListViewModel editor = (AppListViewModel) target;
                Set set = AppListViewModel.COLOR_KEYS;
                editor.setDraft(editor.getDraft().withGestureToggle(editor.selectedGesture.g(), position));
                editor.showScreen(PanelSection.EDITOR);
                break;
            }
            case 2: {
                AppListViewModel editor = (AppListViewModel) target;
                Set set = AppListViewModel.COLOR_KEYS;
                DesktopConfig config = editor.getSavedConfig();
                int pos = position;
                // A position outside 0 to 5 falls back to style 0.
                if (pos < 0 || pos >= 6) pos = 0;
                DesktopConfig updated = new DesktopConfig(config.hideIcons, config.hiddenPackages, config.gestureActions, config.gestureTargets,
                        config.gestureTargetLabels, config.gestureToggles, pos, config.backGestureBackgroundColor, config.backGestureArrowColor,
                        config.cyreBexDistanceDp, config.cyreBexDelayMs);
                // The background color is reset to the chosen style's default. The arrow color is
                // -1, opaque white, except for style 4.
                int color = DesktopConfig.defaultBackgroundColor(pos);
                int style = (pos >= 0 && pos < 6) ? pos : 0;
                int fgColor = style == 4 ? -4545793 : -1;
                // The editor is dismissed only when saveConfig reports success; every other config
                // field is carried over unchanged.
                if (editor.saveConfig(new DesktopConfig(config.hideIcons, updated.hiddenPackages, updated.gestureActions, updated.gestureTargets,
                        updated.gestureTargetLabels, updated.gestureToggles, updated.backGestureStyle, color, fgColor,
                        updated.cyreBexDistanceDp, updated.cyreBexDelayMs))) {
                    editor.dismiss();
                }
                break;
            }
            // position serves as both the item position and its id, and no view is passed.
            default: ((ListView) target).performItemClick(null, position, position);
        }
        return m_2.a;
    }
}
