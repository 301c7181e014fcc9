/*
 * Handles a click on a list shown in a dialog. When the dialog is still showing and the clicked
 * row is enabled, it dismisses the dialog first and then passes the row position to the callback.
 * The dialog is read through a shared ObjectRef, so it can be assigned after this listener is
 * built.
 */
package app.statusbar;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.function.IntConsumer;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
   public final kotlin.jvm.internal.Ref.ObjectRef dialogHolder;
   public final IntConsumer onItemSelected;
   public final ItemAdapter listAdapter;

   public PopupItemClickListener(kotlin.jvm.internal.Ref.ObjectRef dialogHolder, ItemAdapter listAdapter, IntConsumer onItemSelected) {
      this.dialogHolder = dialogHolder;
      this.listAdapter = listAdapter;
      this.onItemSelected = onItemSelected;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      kotlin.jvm.internal.Ref.ObjectRef holder = this.dialogHolder;
      // The dialog handle must have been assigned before any click arrives.
      if (holder.element == null) {
         // This call is followed by throw null, so this branch never returns normally.
         x4.i_2.k("handle");
         throw null;
      } else if (((Dialog)holder.element).isShowing() && this.listAdapter.isEnabled(position)) {
         if (holder.element == null) {
            x4.i_2.k("handle");
            throw null;
         } else {
            ((Dialog)holder.element).dismiss();
            this.onItemSelected.accept(position);
         }
      }
   }
}
