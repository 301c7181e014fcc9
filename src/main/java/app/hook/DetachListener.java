/*
 * Reacts when a group view detaches by releasing that group's icon listener in ControlCenterHooks.
 * The group, icon and parent are held only weakly.
 */
package app.hook;

import android.view.View;
import android.view.ViewGroup;

import app.statusbar.ControlCenterHooks;

import com.xtjm.fusionstatusbar.FusionIconView;

import java.lang.ref.WeakReference;

// 跟踪分组容器的 detach：分组从窗口移除时，若本监听器仍是该分组当前注册的监听器，则反注册。
public final class DetachListener implements View.OnAttachStateChangeListener {
    public boolean attached = false;
    /**
     * Weak references let the views be collected while this listener is still registered. If the
     * group has been cleared, detach does nothing.
     */
    public final WeakReference viewRef;
    public final WeakReference iconRef;
    public final WeakReference parentRef;

    public DetachListener(ViewGroup group, FusionIconView icon, ViewGroup parent) {
        this.viewRef = new WeakReference(group);
        this.iconRef = new WeakReference(icon);
        this.parentRef = new WeakReference(parent);
    }

    /**
     * Attaching needs no work.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // 只在 v 仍是当前注册的分组时才处理，避免误伤已被新分组替换的旧监听器。
        ViewGroup g = (ViewGroup) viewRef.get();
        if (g == null) return;
        // Identity comparison, so an equal but different listener does not trigger the release.
        if (ControlCenterHooks.iconListeners.get(g) != this) return;
        ControlCenterHooks.releaseIconListener(g);
    }


}
