/*
 * Each launch runs on a fresh copy: g calls n, which builds a new instance with the same first,
 * second and kind and stores the scope, then runs q with Unit. q is resumed after a suspension
 * with the awaited value as result, and label tells it where to continue. Kind 3 does all its work
 * in one call through loadApps, which matches launcher activities to installed apps by package
 * name.
 */
package e0;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.statusbar.AppEntry;
import app.statusbar.AppListViewModel;
import app.statusbar.PanelSection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suspend blocks run in a coroutine scope (launched jobs and effects); kind picks the body.
 * 3: loads what a desktop list screen shows and then clears the view model's saving flag. The
 * app screens (HIDDEN, APPS, ACTIVITY_APPS) get every installed app, sorted by label.
 * 6: runs an icon-loading block and stores its icon in a state.
 * 17: moves an animated value to every target received from a channel, for as long as it runs.
 */
public final class m_2 extends r4.i_2 implements w4.e_2 {
    public final Object first;
    public final Object second;
    public final int kind;
    /**
     * Set only on the copy made by n; kind 6 passes it to its block as the receiver.
     */
    public Object scope;
    /**
     * 0 on first entry, 1 once the body has reached its suspending call, so a resumed q skips the
     * steps already done.
     */
    public int label;

    public m_2(Object first, Object second, p4.c_2 completion, int kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        m_2 copy = new m_2(this.first, this.second, completion, this.kind);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // Running the copy, not this, leaves this instance free to be launched again with its
        // original fields.
        return ((m_2) n(scope, (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        Object suspended = q4.a_2.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 3: {
                l4.j_2.T(result);
                AppListViewModel viewModel = (AppListViewModel) this.first;
                PanelSection screen = (PanelSection) this.second;
                // Other screens load nothing here but still reach the saving flag below, so it is
                // cleared for every screen.
                if (screen == PanelSection.HIDDEN || screen == PanelSection.APPS || screen == PanelSection.ACTIVITY_APPS) {
                    viewModel.appList.setValue(loadApps(viewModel.activity.getPackageManager()));
                }
                viewModel.setSaving(false);
                return l4.m_2.a;
            }
            case 6: {
                if (this.label == 0) {
                    l4.j_2.T(result);
                    this.label = 1;
                    result = ((w4.e_2) this.first).g(this.scope, this);
                    // The block suspended; it will resume q with label 1 and its icon as result.
                    if (result == suspended) {
                        return suspended;
                    }
                } else {
                    l4.j_2.T(result);
                }
                ((l0.b1_2) this.second).setValue(result);
                return l4.m_2.a;
            }
            default: {
                h5.g_2 channel = (h5.g_2) this.first;
                k.d_2 value = (k.d_2) this.second;
                if (this.label == 0) {
                    l4.j_2.T(result);
                    this.label = 1;
                } else {
                    l4.j_2.T(result);
                    value.state.setValue(result);
                }
                // The loop has no exit of its own; q returns only when receive suspends.
                while (true) {
                    Object target = channel.receive(this);
                    if (target == suspended) {
                        return suspended;
                    }
                    value.state.setValue(target);
                }
            }
        }
    }

    /** Every installed app with its first launcher activity, sorted by label. */
    public static List<AppEntry> loadApps(PackageManager packageManager) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, ResolveInfo> launchers = new HashMap<>();
        // MATCH_DISABLED_COMPONENTS also lists disabled launcher activities, so their
        // launchDisabled flag can be set below; only the first activity returned per package is
        // kept.
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, PackageManager.MATCH_DISABLED_COMPONENTS)) {
            if (info.activityInfo != null && !launchers.containsKey(info.activityInfo.packageName)) {
                launchers.put(info.activityInfo.packageName, info);
            }
        }
        List<AppEntry> apps = new ArrayList<>();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            AppEntry entry = new AppEntry(app.packageName, String.valueOf(app.loadLabel(packageManager)), !app.enabled,
                    (app.flags & ApplicationInfo.FLAG_SUSPENDED) != 0);
            // Apps without a launcher activity are still listed, keeping the launch fields the
            // AppEntry constructor gave them.
            ResolveInfo info = launchers.get(app.packageName);
            if (info != null) {
                entry.launchActivity = info.activityInfo.name;
                entry.launchDisabled = !info.activityInfo.enabled;
            }
            apps.add(entry);
        }
        // Ignoring case puts "apple" before "Banana".
        apps.sort(Comparator.comparing((AppEntry entry) -> entry.label, String.CASE_INSENSITIVE_ORDER));
        return apps;
    }
}
