/*
 * Keeps a LayoutRefresher told about one view's layout passes while that view is attached to a
 * window. The constructor listens for attach and detach, and hooks the current ViewTreeObserver at
 * once if the view is already attached. Attaching re-hooks and refreshes; detaching unhooks and
 * posts a task to the owner's handler. The view and the observer are both held weakly.
 */
package app.hook;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class AttachObserver implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<View> viewRef;

    public final LayoutRefresher owner;

    public boolean attached;

    /**
     * Weak handle on the exact ViewTreeObserver this listener was added to, so removeObserver
     * unregisters from that same instance.
     */
    public WeakReference<ViewTreeObserver> observerRef;

    public AttachObserver(LayoutRefresher owner, View view) {
        super();
        observerRef = new WeakReference<>(null);
        this.owner = owner;
        this.viewRef = new WeakReference<>(view);
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) {
            // Drops any earlier registration first, so the listener is never added twice.
            removeObserver();
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(this);
            observerRef = new WeakReference<>(vto);
        }
    }

    public final void removeObserver() {
        ViewTreeObserver vto = observerRef.get();
        // A ViewTreeObserver that is no longer alive throws on use, so removal is only attempted
        // on a live one.
        if (vto != null && vto.isAlive())
            vto.removeOnGlobalLayoutListener(this);
        observerRef.clear();
    }

    @Override
    public void onGlobalLayout() {
        owner.refresh(false);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        removeObserver();
        // The view's observer can change between attachments, so it is fetched again rather than
        // reused.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
        observerRef = new WeakReference<>(vto);
        owner.refresh(false);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        removeObserver();
        LayoutRefresher owner = this.owner;
        owner.handler.post(new androidx.lifecycle.y_2(21, owner));
    }
}
