/*
 * Applies a chosen app or shortcut to the gesture currently selected in the editor. It builds a
 * new draft through withGestureTarget, stores it on the host, switches to the EDITOR section and
 * returns UnitResult.INSTANCE. Kind 0 reads the target from a CacheKey; any other kind reads it
 * from a Shortcut.
 */
package app.statusbar;

import java.util.Set;

import results.UnitResult;
import functions.Action;

public final class EditorSaveTask implements Action {
    public final int kind;
    public final AppListViewModel host;
    public final Object payload;

    @Override
    public final Object call() {
        AppListViewModel editor;

        switch (this.kind) {
        case 0: {
            editor = this.host;
            CacheKey payload = (CacheKey) this.payload;
            Set colorKeys = AppListViewModel.COLOR_KEYS;
            // The target passed is the combined key, so parts a and b give "a|b", paired with the
            // CacheKey's name field.
            DesktopConfig newDraft = editor.getDraft().withGestureTarget(editor.selectedGesture.g(), payload.key, payload.name);
            editor.setDraft(newDraft);
            editor.showScreen(PanelSection.EDITOR);
            return UnitResult.INSTANCE;
        }
        default: {
            editor = this.host;
            // A payload of the wrong type for the kind throws ClassCastException here.
            Shortcut payload = (Shortcut) this.payload;
            Set colorKeys = AppListViewModel.COLOR_KEYS;
            DesktopConfig newDraft = editor.getDraft().withGestureTarget(editor.selectedGesture.g(), payload.target, payload.label);
            editor.setDraft(newDraft);
            editor.showScreen(PanelSection.EDITOR);
            return UnitResult.INSTANCE;
        }
        }
    }

    public EditorSaveTask(AppListViewModel host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }
}
