/*
 * Hosts dialogs described by DialogEntry objects inside one view added over the activity's content
 * frame. showDialog builds each entry, creates and attaches the z1.g1_2 view on first use, adds
 * the entry to the shared dialogs list and brings the view to the front. renderDialogContent draws
 * one entry, with dismiss and positive callbacks cached between calls. After close, or once the
 * activity is destroyed or finishing, showDialog still returns a Dialog but does not add the
 * entry. close hides every entry, empties the list and detaches the view.
 */
package app.hook;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.function.BooleanSupplier;

public final class DialogManager implements AutoCloseable {
  public final b.j_2 activity;
  public final x0.q_2 dialogs;
  public z1.g1_2 composeView;
  /**
   * close sets this and nothing here clears it, so every later showDialog skips both the view and
   * the list.
   */
  public boolean closed;

  public DialogManager(b.j_2 holder) {
    activity = holder;
    dialogs = new x0.q_2();
  }

  @Override
  public final void close() {
    closed = true;
    // Each entry's visible state is set false before the list is cleared, so dialogs already
    // rendered are hidden.
    for (Object entry : dialogs) {
      ((DialogEntry) entry).visible.setValue(Boolean.FALSE);
    }
    dialogs.clear();
    z1.a_2 currentView = composeView;
    if (currentView != null) currentView.d();
    // The view is removed only when its parent is a ViewGroup. A null view or any other parent
    // skips the removal.
    View view = composeView;
    ViewParent parent = view != null ? (ViewParent) view.getParent() : null;
    ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
    if (group != null) group.removeView(composeView);
    composeView = null;
  }

  /**
   * The supplier is wrapped as the positive action with adapter mode 0, and the message becomes
   * the body content.
   */
  public final Dialog createConfirmDialog(
      String title, String message, String label, BooleanSupplier checked) {
    x4.i_2.e(title, "title");
    x4.i_2.e(message, "message");
    x4.i_2.e(label, "label");
    return showDialog(
        title,
        label,
        new BooleanSupplierAdapter(checked, 0),
        new t0.f_2(
            294979359,
            true,
            new MessageBody(message, 3)));
  }

  /**
   * Works like createConfirmDialog, but the body wraps a LinearLayout, the adapter uses mode 1,
   * and the returned Dialog is discarded.
   */
  public final void showLayoutDialog(String title, LinearLayout content, String label, BooleanSupplier checked) {
    x4.i_2.e(title, "title");
    x4.i_2.e(label, "label");
    showDialog(
        title,
        label,
        new BooleanSupplierAdapter(checked, 1),
        new t0.f_2(
            998653237,
            true,
            new d0.v_2(7, content)));
  }

  public final Dialog showDialog(
      String title, String positiveText, w4.a_2 onPositive, t0.f_2 content) {
    x4.i_2.e(title, "title");
    x4.i_2.e(positiveText, "label");
    DialogEntry dialogEntry = new DialogEntry(title, positiveText, onPositive, content);
    // The owner is attached before either return path, so both returns see it.
    dialogEntry.owner = new StateDialog(this, dialogEntry);
    // When closed, or when the activity is going away, the entry is never added to dialogs, so
    // nothing renders it.
    if (closed || activity.isDestroyed() || activity.isFinishing()) {
      return dialogEntry.toDialog();
    }
    // The host view is created once and reused for every later dialog. It fills
    // android.R.id.content with MATCH_PARENT on both axes.
    if (composeView == null) {
      z1.g1_2 newView = new z1.g1_2(activity);
      newView.setId(View.generateViewId());
      newView.setViewCompositionStrategy(z1.p1_2.g);
      newView.setContent(
          new t0.f_2(
              1816620066,
              true,
              new DialogContentFactory(this, 0)));
      FrameLayout frameLayout = activity.findViewById(android.R.id.content);
      frameLayout.addView(
          newView,
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      composeView = newView;
    }
    dialogs.add(dialogEntry);
    // Each time a dialog is added, the view is made visible again and raised above its siblings in
    // the content frame.
    View view = composeView;
    if (view != null) {
      view.setVisibility(View.VISIBLE);
      view.bringToFront();
    }
    return dialogEntry.toDialog();
  }

  public final void renderDialogContent(DialogEntry dialogEntry, l0.t_2 composer, int i) {
    composer.X(-1320975245);
    // Builds the change mask: 4 or 2 depending on composer.h(dialogEntry), and 32 or 16 for
    // composer.h(this). For example, i = 0 with both true gives 36, and 36 & 19 = 0, which is not
    // 18, so the content is drawn.
    int i2 = i | (composer.h(dialogEntry) ? 4 : 2) | (composer.h(this) ? 32 : 16);
    if (composer.O(i2 & 1, (i2 & 19) != 18)) {
      boolean visible = (Boolean) dialogEntry.visible.getValue();
      boolean cancelable = dialogEntry.cancelable;
      long packedSize = l4.e_2.a(22, 18);
      boolean entryChanged = composer.h(dialogEntry);
      Object dismissCallback = composer.L();
      // The dismiss callback is rebuilt only when the entry changed or nothing is stored yet,
      // shown by the l0.o_2.a sentinel.
      if (entryChanged || dismissCallback == l0.o_2.a) {
        dismissCallback = new DismissAction(dialogEntry, 0);
        composer.g0(dismissCallback);
      }
      // The non-short-circuit | makes both h calls run every time.
      boolean positiveChanged = composer.h(this) | composer.h(dialogEntry);
      Object positiveCallback = composer.L();
      if (positiveChanged || positiveCallback == l0.o_2.a) {
        positiveCallback = new d0.d_2(8, this, dialogEntry);
        composer.g0(positiveCallback);
      }
      q5.o0_2.a(
          visible,
          null,
          0L,
          false,
          28,
          420,
          (w4.a_2) dismissCallback,
          (w4.a_2) positiveCallback,
          0L,
          packedSize,
          false,
          0L,
          cancelable,
          false,
          t0.k_2.c(
              1059171470,
              new d0.v_2(8, dialogEntry),
              composer),
          composer,
          113246208,
          92286);
    } else {
      composer.R();
    }
    // When r returns a scope, its d field receives a d0.s_2 holding i, this manager and the entry.
    l0.v1_2 scope = composer.r();
    if (scope != null) {
      scope.d = new d0.s_2(i, 11, this, dialogEntry);
    }
  }
}
