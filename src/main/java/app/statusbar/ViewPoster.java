/*
 * Holds an object, a callback and a parent reference, with three constructors that fill these
 * fields differently. With the HandlerDelayedPoster constructor, attachTo remembers the latest
 * parent weakly and posts an update through the poster's handler. The pending flag coalesces
 * attaches so only one post is outstanding.
 */
package app.statusbar;

import android.view.ViewGroup;

import androidx.lifecycle.y_2;

import app.node.NodeEntry;
import app.ui.UiNode;
import app.ui.UiScope;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class ViewPoster {

    public final Object view;
    public Object consumer;
    public Object parentRef;
    public boolean pending;

    public ViewPoster(HandlerDelayedPoster handlerDelayedPoster, Consumer consumer) {
        this.parentRef = new WeakReference(null);
        this.view = handlerDelayedPoster;
        this.consumer = consumer;
    }

    public void attachTo(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // While pending is set, later calls only replace the parent reference; the post itself
        // happens after the lock is released.
        synchronized (this) {
            this.parentRef = new WeakReference(viewGroup);
            if (!this.pending) {
                this.pending = true;
            } else {
                return;
            }
        }
        postUpdate();
    }

    public boolean postUpdate() {
        boolean z = false;
        try {
            HandlerDelayedPoster handlerDelayedPoster = (HandlerDelayedPoster) this.view;
            z = handlerDelayedPoster.handler.post(new y_2(11, this));
        } catch (Throwable th) {
        } finally {
            // A post that returns false or throws clears pending so the next attachTo can retry.
            // On success, pending stays set, and this class does not clear it.
            if (!z) {
                synchronized (this) {
                    this.pending = false;
                }
            }
        }
        return z;
    }

    public ViewPoster(UiNode uiNode, NodeEntry nodeEntry, UiScope uiScope) {
        this.view = uiNode;
        this.consumer = nodeEntry;
        this.parentRef = uiScope;
        this.pending = true;
    }

    public ViewPoster() {
        this.view = new Object();
        this.consumer = new ArrayList();
        this.parentRef = new ArrayList();
        this.pending = true;
    }
}
