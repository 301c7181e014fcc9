package dispatch;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Process;

import app.statusbar.AppListViewModel;
import app.statusbar.Shortcut;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading jobs of the desktop editor; kind 5 lists the launcher shortcuts (dynamic, manifest and
 * pinned) for the shortcut picker, sorted by label, then clears the saving flag. A shortcut's
 * target is the JSON {"package", "id"} that starting it needs. Reading shortcuts needs the
 * launcher's shortcut-host permission; without it the list is empty.
 */
public final class ScrollDispatchFunction extends r4.i_2 implements w4.e_2 {
    public final AppListViewModel viewModel;
    public final int kind;

    public ScrollDispatchFunction(AppListViewModel viewModel, p4.c_2 completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new ScrollDispatchFunction(this.viewModel, completion, this.kind);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((ScrollDispatchFunction) n(scope, (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        List<Shortcut> shortcuts = new ArrayList<>();
        LauncherApps launcherApps = this.viewModel.activity.getSystemService(LauncherApps.class);
        try {
            if (launcherApps != null && launcherApps.hasShortcutHostPermission()) {
                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setQueryFlags(
                        LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
                List<ShortcutInfo> found = launcherApps.getShortcuts(query, Process.myUserHandle());
                if (found != null) {
                    for (ShortcutInfo info : found) {
                        CharSequence label = info.getShortLabel();
                        String target = new JSONObject().put("package", info.getPackage()).put("id", info.getId()).toString();
                        shortcuts.add(new Shortcut(target, label == null ? info.getId() : label.toString(), info.getPackage()));
                    }
                }
            }
        } catch (SecurityException | IllegalStateException | JSONException ignored) {
            // Shortcuts are readable only by the default launcher.
        }
        shortcuts.sort(Comparator.comparing((Shortcut shortcut) -> shortcut.label, String.CASE_INSENSITIVE_ORDER));
        this.viewModel.shortcutList.setValue(shortcuts);
        this.viewModel.setSaving(false);
        return l4.m_2.a;
    }
}
