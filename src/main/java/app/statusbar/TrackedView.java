/*
 * Keeps a LayoutRefresher informed about one view: while the view is attached, a global layout
 * listener on its current ViewTreeObserver calls owner.updateRegistration on each global layout,
 * and attaching calls it once more. Detaching removes that listener and posts a task built with
 * the owner to the owner's handler. The view and observer are held only weakly.
 */
package app.statusbar;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class TrackedView implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutRefresher owner;
    public final WeakReference<View> viewRef;
    public WeakReference<ViewTreeObserver> observerRef;

    public TrackedView(LayoutRefresher owner, View view) {
        this.owner = owner;
        observerRef = new WeakReference<ViewTreeObserver>(null);
        viewRef = new WeakReference<View>(view);
        view.addOnAttachStateChangeListener(this);
        // Registering here covers a view that is already attached; otherwise
        // onViewAttachedToWindow adds the listener later.
        if (view.isAttachedToWindow()) {
            removeObserver();
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(this);
            observerRef = new WeakReference<ViewTreeObserver>(vto);
        }
    }

    public final void removeObserver() {
        ViewTreeObserver vto = observerRef.get();
        // A view can get a new ViewTreeObserver after reattaching, so the old one is cleared
        // first, and isAlive is checked because a dead observer throws on removal.
        if (vto != null && vto.isAlive()) {
            vto.removeOnGlobalLayoutListener(this);
        }
        observerRef.clear();
    }

    @Override
    public final void onGlobalLayout() {
        owner.updateRegistration();
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        removeObserver();
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
        observerRef = new WeakReference<ViewTreeObserver>(vto);
        owner.updateRegistration();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        removeObserver();
        // Work for the owner is posted to its handler rather than run inside the detach callback.
        LayoutRefresher owner = this.owner;
        ((Handler) owner.handler).post(new androidx.lifecycle.y_2(21, owner));
    }
}
