/*
 * Shows dialogs inside one lazily created host view that covers the activity's content root. Each
 * show request becomes a DialogHolder, which is added to entries, and the host view is brought to
 * the front. renderDialog emits one holder's dialog, with callbacks cached in the composer's
 * slots. close marks the host disposed, sets every open holder's state to false, and detaches the
 * host view. After close, new show calls still return a dialog but never attach it.
 */
package app.statusbar;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import java.util.ListIterator;
import java.util.function.BooleanSupplier;

/** Compose 对话框宿主。 */
public final class DialogHost implements AutoCloseable {

    public final b.j_2 activity;
    public final x0.q_2 entries = new x0.q_2();
    public z1.g1_2 composeView;
    /**
     * Set only by close. Once true, showDialog stops adding holders or creating the host view.
     */
    public boolean disposed;

    public DialogHost(b.j_2 activity) {
        this.activity = activity;
    }

    /**
     * The adapter is built with variant 1 here and variant 0 in createMessageDialog. The supplied
     * layout is wrapped as the dialog body.
     */
    public final void showLayoutDialog(String title, LinearLayout content, String label, BooleanSupplier visibilityTag) {
        x4.i_2.e(title, "title");
        x4.i_2.e(label, "label");
        showDialog(title, label,
                new BooleanSupplierAdapter(visibilityTag, 1),
                new t0.f_2(998653237, true, new d0.v_2(7, content)));
    }

    public final Dialog createMessageDialog(String title, String message, String label, BooleanSupplier visibilityTag) {
        x4.i_2.e(title, "title");
        x4.i_2.e(message, "message");
        x4.i_2.e(label, "label");
        BooleanSupplierAdapter onDismiss = new BooleanSupplierAdapter(visibilityTag, 0);
        return showDialog(title, label, onDismiss, new t0.f_2(294979359, true, new ScreenContent(message, 3)));
    }

    /**
     * The handle is attached to the holder before the lifecycle check, so callers always get a
     * usable dialog object even when nothing is shown.
     */
    public final Dialog showDialog(String title, String label, w4.a_2 onDismiss, t0.f_2 content) {
        x4.i_2.e(title, "title");
        x4.i_2.e(label, "label");
        DialogHolder holder = new DialogHolder(title, label, onDismiss, content);
        holder.dialogHandle = new ObservableDialog(this, holder);
        // When the host is disposed or the activity is destroyed or finishing, nothing is attached
        // to the window.
        if (disposed || activity.isDestroyed() || activity.isFinishing()) {
            return holder.getDialog();
        }
        // The host view is created once and reused for every later dialog until close sets it back
        // to null.
        if (composeView == null) {
            z1.g1_2 host = new z1.g1_2(activity);
            host.setId(View.generateViewId());
            host.setViewCompositionStrategy(z1.p1_2.g);
            host.setContent(new t0.f_2(1816620066, true,
                    new ComposeLambda2(this, 0)));
            FrameLayout root = activity.findViewById(android.R.id.content);
            // Both layout dimensions are -1, so the host view fills the content root.
            root.addView(host, new FrameLayout.LayoutParams(-1, -1));
            composeView = host;
        }
        entries.add(holder);
        View view = composeView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Moves the host view above other children of the root, so the new dialog is not
            // covered by views added later.
            view.bringToFront();
        }
        return holder.getDialog();
    }

    public final void renderDialog(DialogHolder holder, l0.t_2 composer, int changed) {
        composer.X(-1320975245);
        // Example: when both h checks are true and changed is 0, bits is 4|32 = 36 and bits & 0x13
        // is 0. When both are false, bits is 2|16 = 18, so the second argument to O below is
        // false.
        int bits = ((composer.h(holder) ? 4 : 2) | changed) | (composer.h(this) ? 32 : 16);
        if (composer.O(bits & 1, (bits & 0x13) != 18)) {
            // The dialog's open flag comes from the holder's state value, which close sets to
            // false.
            boolean open = (Boolean) holder.state.getValue();
            float width = 28;
            float height = 420;
            boolean scrim = holder.visible;
            long bg = l4.o_2.a(22, 18);
            boolean holderChanged = composer.h(holder);
            Object onDismiss = composer.L();
            // A new DismissAction is created and stored only when the holder changed or the slot
            // still holds the l0.o_2.a marker; otherwise the stored one is reused.
            if (holderChanged || onDismiss == l0.o_2.a) {
                onDismiss = new DismissAction(holder, 0);
                composer.g0(onDismiss);
            }
            boolean anyChanged = composer.h(this) | composer.h(holder);
            Object onConfirm = composer.L();
            // This callback depends on both this host and the holder, so a change in either
            // rebuilds it.
            if (anyChanged || onConfirm == l0.o_2.a) {
                onConfirm = new d0.d_2(8, this, holder);
                composer.g0(onConfirm);
            }
            q5.o0_2.a(open, null, 0L, false, width, height, (w4.a_2) onDismiss, (w4.a_2) onConfirm, 0L, bg, false, 0L, scrim, false,
                    t0.k_2.c(1059171470, new d0.v_2(8, holder), composer), composer, 113246208, 92286);
        } else {
            composer.R();
        }
        l0.v1_2 r = composer.r();
        if (r != null) {
            // Stores a d0.s_2 that captures the same changed bits, this host and the holder.
            r.d = new d0.s_2(changed, 11, this, holder);
        }
    }

    @Override
    public void close() {
        // Set first, so a showDialog call made while the holders are being closed sees the
        // disposed host.
        disposed = true;
        x0.q_2 list = entries;
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            DialogHolder holder = (DialogHolder) iterator.next();
            // Sets each holder's state to false before the list is cleared, so every dialog shown
            // so far reads closed.
            holder.state.setValue(Boolean.FALSE);
        }
        list.clear();
        z1.a_2 host = composeView;
        if (host != null) {
            host.d();
        }
        z1.g1_2 view = composeView;
        // The parent is checked before removing, so close also works when the host view was never
        // attached or close runs a second time.
        ViewParent parent = view != null ? view.getParent() : null;
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (group != null) {
            group.removeView(composeView);
        }
        composeView = null;
    }
}
