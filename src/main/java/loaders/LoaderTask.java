package loaders;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.statusbar.AppListViewModel;
import app.statusbar.CacheKey;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Loading jobs of the desktop editor; kind 2 lists the activities of one package (exported ones,
 * which other apps may start) for the activity picker, sorted by class name, then clears the
 * saving flag. A disabled activity carries the "disabled" note. An unknown package gives an empty
 * list.
 */
public final class LoaderTask extends r4.i_2 implements w4.e_2 {
    public final AppListViewModel viewModel;
    public final String packageName;
    public final int kind;

    public LoaderTask(AppListViewModel viewModel, String packageName, p4.c_2 completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new LoaderTask(this.viewModel, this.packageName, completion, this.kind);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((LoaderTask) n(scope, (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        PackageManager packageManager = this.viewModel.activity.getPackageManager();
        List<CacheKey> activities = new ArrayList<>();
        try {
            PackageInfo info = packageManager.getPackageInfo(this.packageName,
                    PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (!activity.exported) {
                        continue;
                    }
                    String label = String.valueOf(activity.loadLabel(packageManager));
                    activities.add(new CacheKey(this.packageName, activity.name, label,
                            activity.enabled ? 0 : R.string.desktop_app_disabled));
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Nothing to list for a package that is gone.
        }
        activities.sort(Comparator.comparing((CacheKey key) -> key.key));
        this.viewModel.activityList.setValue(activities);
        this.viewModel.setSaving(false);
        return l4.m_2.a;
    }
}
