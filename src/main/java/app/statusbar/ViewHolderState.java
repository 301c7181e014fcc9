/*
 * Holds a label, weak owner and view references, an enabled flag and a count.
 */
package app.statusbar;

import java.lang.ref.WeakReference;

public final class ViewHolderState {
    public String label;
    public WeakReference ownerRef;
    public WeakReference viewRef;
    public boolean enabled;
    public int count;
}
