/*
 * Coalesces layout requests for a status bar host. attachGroup weakly records the newest ViewGroup
 * and, under the object's lock, posts a task to the host's handler only while no post is pending.
 * post resets that flag when scheduling fails, so a later attach can try again. The other two
 * constructors use the fields as plain holders and start with posted true, so attachGroup on them
 * only updates parentRef.
 */
package app.hook;

import android.view.ViewGroup;

import binding.BindingOwner;
import binding.BindingState;
import node.NodeHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class DeferredLayoutPoster {
    public final Object host;
    public Object callback;
    public Object parentRef;
    public boolean posted;

    public DeferredLayoutPoster(StatusBarHost host, Consumer callback) {
        this.parentRef = new WeakReference(null);
        this.host = host;
        this.callback = callback;
    }

    // Clears the pending flag when the task could not be scheduled.
    public boolean post() {
        boolean scheduled = false;
        // Any throwable, such as a host that is not a StatusBarHost, counts as not scheduled.
        try {
            StatusBarHost statusBarHost = (StatusBarHost) this.host;
            androidx.lifecycle.y_2 task = new androidx.lifecycle.y_2(11, this);
            scheduled = statusBarHost.handler.post(task);
        } catch (Throwable ignored) {
        }
        if (!scheduled) {
            synchronized (this) {
                this.posted = false;
            }
        }
        return scheduled;
    }

    public void attachGroup(ViewGroup group) {
        if (group == null) {
            return;
        }
        synchronized (this) {
            // The reference is replaced even while a post is pending, so the field always holds
            // the latest group.
            this.parentRef = new WeakReference(group);
            if (this.posted) {
                return;
            }
            this.posted = true;
        }
        // post runs outside the lock; the flag was already set inside it, so concurrent callers
        // cannot both post.
        post();
    }

    public DeferredLayoutPoster() {
        this.host = new Object();
        this.callback = new ArrayList();
        this.parentRef = new ArrayList();
        this.posted = true;
    }

    public DeferredLayoutPoster(BindingOwner owner, NodeHandle node, BindingState state) {
        this.host = owner;
        this.callback = node;
        this.parentRef = state;
        this.posted = true;
    }
}
