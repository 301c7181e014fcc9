/*
 * Runnable with two jobs chosen by constructor. Mode 0 applies a tile update through the TaskHost
 * and clears the container when a group tile's group can no longer be found. Mode 1 measures text
 * in the background under a named trace section. The work runs inside a snapshot taken from the
 * current one and closed on every path. The generic fields change role with the mode; in mode 1,
 * key holds the text.
 */
package app.statusbar;

import android.os.Trace;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class TileRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final String key;
    public final Object info;
    public final Object container;

    public TileRunnable(final TaskHost owner, final String key, final PageGroupEditor payload, final TileSpec info, final LinearLayout container) {
        this.mode = 0;

        this.owner = owner;
        this.key = key;
        this.payload = payload;
        this.info = info;
        this.container = container;
    }

    /**
     * Mode 1 puts the style in owner, the layout direction in payload, the text in key, the
     * density in info and the font resolver in container.
     */
    public TileRunnable(final j2.p0_2 owner, final v2.m_2 payload, final String key, final v2.c_2 info, final n2.d_2 container) {
        this.mode = 1;

        this.owner = owner;
        this.payload = payload;
        this.key = key;
        this.info = info;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final TaskHost owner = (TaskHost)this.owner;
                final PageGroupEditor payload = (PageGroupEditor)this.payload;
                final TileSpec tileSpec = (TileSpec)this.info;
                final ViewGroup linearLayout = (LinearLayout)this.container;
                // The update is sent with the code 1 and the editor before any group check.
                owner.update(key, 1, payload);
                // Only group tiles (type 4) are checked against the settings.
                if (tileSpec.type == 4) {
                    final Object group = TaskHost.findGroup(this.key, ((ControlHolder)owner.state).settings, payload);
                    // A group missing from the holder's settings leaves its container empty.
                    if (group == null) {
                        linearLayout.removeAllViews();
                    }
                }
                break;
            }
            default: {
                final j2.p0_2 style = (j2.p0_2) this.owner;
                final v2.m_2 layoutDirection = (v2.m_2) this.payload;
                final String text = this.key;
                final v2.c_2 density = (v2.c_2) this.info;
                final n2.d_2 fontResolver = (n2.d_2) this.container;
                // The trace section is always ended in the outer finally, even when measuring
                // throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    // Measure inside a nested mutable snapshot so that state reads stay isolated.
                    final x0.f_2 current = x0.n_2.j();
                    // The current object must be an x0.b_2 whose C(null, null) returns non-null;
                    // otherwise an IllegalStateException is thrown.
                    final x0.b_2 parent = current instanceof x0.b_2 ? (x0.b_2) current : null;
                    final x0.b_2 snapshot;
                    if (parent == null || (snapshot = parent.C(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // The object from snapshot.j() is passed back to x0.f_2.q in the finally,
                        // so it is restored even if measuring fails.
                        final x0.f_2 previous = snapshot.j();
                        try {
                            final j2.p0_2 resolved = j2.f0_2.h(style, layoutDirection);
                            final m4.t_2 empty = m4.t_2.d;
                            new r2.d_2(text, resolved, empty, empty, fontResolver, density).c();
                        } finally {
                            x0.f_2.q(previous);
                        }
                    } catch (Throwable error) {
                        snapshot.c();
                        throw error;
                    }
                    // On success w().d() runs before c().
                    snapshot.w().d();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                break;
            }
        }
    }
}
