package f2;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.statusbar.AppListViewModel;

/**
 * Suspend block that yields the icon for a key; kind 5 loads an app icon. The key is a package
 * name: an icon already in the view model's cache is returned, otherwise the app's icon is drawn
 * at 96 by 96, cached and returned. A package that cannot be found gives the default icon.
 */
public final class b_2 extends r4.i_2 implements w4.e_2 {
    public final Object owner;
    public final String key;
    public final Object fallback;
    public final int kind;

    public b_2(Object owner, String key, Object fallback, p4.c_2 completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.key = key;
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new b_2(this.owner, this.key, this.fallback, completion, this.kind);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((b_2) n(scope, (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        AppListViewModel viewModel = (AppListViewModel) this.owner;
        g1.f_2 cached = viewModel.iconCache.get(this.key);
        if (cached != null) {
            return cached;
        }
        try {
            Drawable icon = viewModel.activity.getPackageManager().getApplicationIcon(this.key);
            Bitmap bitmap = a.a_2.I(icon, 96, 96);
            g1.f_2 loaded = new g1.f_2(bitmap);
            viewModel.iconCache.put(this.key, loaded);
            return loaded;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return this.fallback;
        }
    }
}
